/*
 * Filters a chooser's listing by the extensions the chooser holds; names with no dot are accepted.
 */
package star.pregnancy.pregnancytracker.recovery;

import android.util.Log;

import java.io.File;
import java.io.FileFilter;

class FileExtensionFilter implements FileFilter {
	final StarFileChooser	chooser;
	FileExtensionFilter(StarFileChooser chooser){
		this.chooser=chooser;
	}
	@Override
	public boolean accept(File pathname) {
		Log.i("AAA", pathname.getName() + "");
		Log.i("AAA", pathname.getName() + "");
		if (pathname.getName().contains(".")){
			// The suffix keeps its dot and starts at the last one, so "a.tar.gz" is checked as
			// ".gz".
			return (chooser.fileExtensions.contains(pathname.getName().substring(pathname.getName().lastIndexOf("."))));
		}else {
			return true;
		}
	}
}

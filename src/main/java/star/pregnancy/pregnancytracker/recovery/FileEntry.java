/*
 * Holds one file-list entry's name, path, extension and directory and hidden flags, all fixed at
 * construction, and orders entries by name without regard to case.
 */
package star.pregnancy.pregnancytracker.recovery;

public class FileEntry implements Comparable {
	private String name;
	private String path;
	private String extension;
	private boolean isDirectory;
	private boolean isHidden;
	public FileEntry(String name, String path, String extension, boolean isDirectory, boolean isHidden){
		this.name = name;
		this.path = path;
		this.extension = extension;
		this.isDirectory = isDirectory;
		this.isHidden = isHidden;
	}
	//Compares two file names lexicographically, ignoring case.
	public int compareNames(FileEntry file2){
		// Only this entry's null name is reported this way; a null name on the other entry fails
		// with a NullPointerException from toLowerCase instead.
		if (name == null) throw new IllegalArgumentException();
		return ( name.toLowerCase().compareTo( file2.getName().toLowerCase() ) );
	}

	public String getName() {
		return name;
	}

	public String getPath() {
		return path;
	}

	public String getExtension() {
		return extension;
	}

	@Override
	public int compareTo(Object obj) {
		// Any argument that is not a FileEntry throws ClassCastException here.
		return compareNames((FileEntry) obj);
	}

	public boolean isDirectory() {
		return isDirectory;
	}

	public boolean isHidden() {
		return isHidden;
	}
}

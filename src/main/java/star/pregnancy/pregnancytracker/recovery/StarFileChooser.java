/*
 * A small directory browser for StarChooseFile. It lists the folders and the files that pass
 * FileExtensionFilter (the extensions given in the "filterFileExtension" extra) as FileEntry rows
 * sorted by name, steps into a folder or up through "..", and returns a picked file's absolute path
 * under "fileSelected" with RESULT_OK. It starts at the external storage root.
 */
package star.pregnancy.pregnancytracker.recovery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StarFileChooser extends Activity implements AdapterView.OnItemClickListener {
    ArrayList<String> fileExtensions;
    private List<FileEntry> entries = new ArrayList<FileEntry>();
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fileExtensions = getIntent().getStringArrayListExtra("filterFileExtension");
        listView = new ListView(this);
        listView.setOnItemClickListener(this);
        setContentView(listView);
        showDirectory(Environment.getExternalStorageDirectory());
    }

    /**
     * An unreadable folder lists nothing but "..".
     */
    private void showDirectory(File dir) {
        setTitle(dir.getAbsolutePath());
        entries.clear();
        File[] files = dir.listFiles(new FileExtensionFilter(this));
        if (files != null) {
            for (File file : files) {
                String name = file.getName();
                String extension = name.contains(".") ? name.substring(name.lastIndexOf(".")) : "";
                entries.add(new FileEntry(name, file.getAbsolutePath(), extension, file.isDirectory(), file.isHidden()));
            }
        }
        Collections.sort(entries);
        if (dir.getParentFile() != null) {
            entries.add(0, new FileEntry("..", dir.getParent(), "", true, false));
        }
        List<String> names = new ArrayList<String>();
        for (FileEntry entry : entries) {
            names.add(entry.isDirectory() ? entry.getName() + "/" : entry.getName());
        }
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FileEntry entry = entries.get(position);
        if (entry.isDirectory()) {
            showDirectory(new File(entry.getPath()));
        } else {
            Intent data = new Intent();
            data.putExtra("fileSelected", entry.getPath());
            setResult(RESULT_OK, data);
            finish();
        }
    }
}

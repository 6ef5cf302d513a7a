/*
 * onCreate sets the layout, and init wires the toolbar, empty view and list, then calls
 * checkPermissionAndLoad. With read permission granted, the storage scan runs at once on a worker
 * thread. Otherwise permission is requested, and onRequestPermissionsResult runs the same scan on
 * grant. The scan fills the shared pdfFiles list on the worker thread; a PdfAdapter over that list
 * is then set on the main thread. A row click returns the chosen file's absolute path under
 * "pdfPath" with RESULT_OK.
 */
package com.velnetia.pdfpickerlibrary;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists the PDF files found on external storage and returns the path of the picked one.
 */

public class PdfListActivity extends AppCompatActivity
{
    Toolbar toolbar;
    /**
     * Matched against requestCode in onRequestPermissionsResult; the field is public, static and
     * not final, so any change to it alters both the request and the match.
     */
    public static int PERMISSION_REQUEST_CODE = 1;
    ListView listView;
    TextView emptyView;

    File rootDirectory;
    PdfAdapter adapter;
    /**
     * scanPdfFiles only ever appends to this list and never clears it, so every scan adds to what
     * earlier scans found.
     */
    public ArrayList<File> pdfFiles = new ArrayList<File>();

    private void init(){
        setTitle("Pdf List");
        toolbar = (Toolbar) findViewById(PdfIds.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Navigating back finishes without setResult, so the caller receives RESULT_CANCELED and
        // no path.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        emptyView = (TextView) findViewById(PdfIds.emptyView);


        listView = (ListView) findViewById(PdfIds.pdfListView);

        // The scan starts at the external storage root and walks all of it.
        rootDirectory =
                new File(Environment.getExternalStorageDirectory().getAbsolutePath());

        checkPermissionAndLoad();


        // position indexes pdfFiles, the same list the adapter shows, so a row and its file stay
        // matched.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.putExtra("pdfPath",pdfFiles.get(position).getAbsolutePath());
                setResult(Activity.RESULT_OK,intent);
                finish();
            }
        });


    }

    private void checkPermissionAndLoad(){
        // The permission is requested whenever it is missing, also after an earlier denial; a
        // denial shows a message in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
        }
        else
        {
            // The scan runs off the main thread, and the list is filled on it once the scan ends.
            new Thread(() -> {
                scanPdfFiles(rootDirectory);
                runOnUiThread(() -> {
                    if(pdfFiles.size()>0)
                    {
                        emptyView.setVisibility(View.GONE);
                        adapter = new PdfAdapter(getApplicationContext(), pdfFiles);

                        listView.setAdapter(adapter);
                    }
                    else
                    {
                        emptyView.setVisibility(View.VISIBLE);
                    }
                });
            }).start();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(PdfLayouts.activityPdfList);

        init();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(requestCode == PERMISSION_REQUEST_CODE){
            if(grantResults.length>0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){

                // Unlike the already-granted path, this branch leaves emptyView untouched; with no
                // files found, an empty adapter is set instead.
                new Thread(() -> {
                    scanPdfFiles(rootDirectory);
                    runOnUiThread(() -> {
                        adapter = new PdfAdapter(getApplicationContext(), pdfFiles);

                        listView.setAdapter(adapter);
                    });
                }).start();
            }
            else{
                // On denial the activity stays open with no adapter set.
                Toast.makeText(getApplicationContext(), "Please allow the permission", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Walks the tree depth first, recursing into each folder before moving on. Names ending in
     * ".pdf" are added unless the list already holds a file with the same name. Matching is
     * case-sensitive, so "a.PDF" is skipped. Because the check is by name, finding x/a.pdf and
     * then y/a.pdf keeps only x/a.pdf. Callers here ignore the returned list and read pdfFiles
     * directly.
     */
    public ArrayList<File> scanPdfFiles(File dir) {
        // listFiles returns null for a folder that cannot be read or is not a directory, and that
        // folder is then skipped.
        File[] files = dir.listFiles();

        if(files!=null) {
            if (files.length > 0) {
                for (int i = 0; i < files.length; i++) {
                    if (files[i].isDirectory()) {
                        scanPdfFiles(files[i]);
                    } else {
                        if (files[i].getName().endsWith(".pdf")) {
                            boolean flag = false;
                            // Each new file is compared against every entry found so far, so the
                            // scan's cost grows with the square of the number of PDFs.
                            for (int j = 0; j < pdfFiles.size(); j++) {
                                if (pdfFiles.get(j).getName().equals(files[i].getName())) {
                                    flag = true;
                                }
                            }

                            if (!flag) {
                                pdfFiles.add(files[i]);
                            }
                        }
                    }
                }
            }
        }
        return pdfFiles;
    }
}

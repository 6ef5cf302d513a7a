/*
 * Backs a ListView of files, showing each file's name in one row. getView reuses a recycled row
 * when given one, keeping its TextView in a ViewHolder stored as the row's tag.
 */
package com.velnetia.pdfpickerlibrary;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

public class PdfAdapter extends ArrayAdapter<File>{

    ArrayList<File> files;
    ViewHolder holder;
    public PdfAdapter(Context context, ArrayList<File> files) {
        super(context, PdfLayouts.itemPdfFile, files);
        this.files = files;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // With no recycled row, one is inflated and its holder attached, so later reuse skips
        // findViewById.
        if(convertView == null){
            convertView = LayoutInflater.from(getContext())
                    .inflate(PdfLayouts.itemPdfFile, parent, false);
            holder = new ViewHolder();
            holder.nameText = (TextView) convertView.findViewById(PdfIds.fileNameText);

            convertView.setTag(holder);
        }
        else{
            holder = (ViewHolder) convertView.getTag();
        }
        // Only the file name is shown, not its path, so two files with the same name in different
        // folders would look alike.
        holder.nameText.setText(files.get(position).getName());

        return convertView;
    }

    /**
     * With one view type per file and getItemViewType returning the position, a recycled row is
     * reused only for the same position. The count never drops below 1 because ListView needs at
     * least one type, so an empty list returns 1.
     */
    @Override
    public int getViewTypeCount() {
        if(files.size()>0)
            return files.size();
        else
            return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class ViewHolder{
        TextView nameText;
    }
}

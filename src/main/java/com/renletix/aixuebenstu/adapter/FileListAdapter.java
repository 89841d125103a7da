/*
 * Lists the subdirectories and matching files directly inside one directory, one row per entry.
 * The constructor builds the extension filter and snapshots the directory once through
 * getAllFiles. getCount, getItem and getView then read only that fixed array, so later changes on
 * disk appear only in a new adapter. Each row shows an icon chosen by extension, a child count for
 * directories or a formatted size for files, and a mark when its position is in
 * FileManagerActivity.select. isExtFile is the one filter used both for the listing and for the
 * child counts.
 */
package com.renletix.aixuebenstu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.ui.FileManagerActivity;
import com.renletix.aixuebenstu.utils.StringUtil;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class FileListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private File[] files = null;
    /**
     * Pipe-delimited filter; it stays null when no extensions are given, and then every file
     * passes.
     */
    private String exts;
    
    public FileListAdapter(Context context, File file, String exts) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // Wrapping in pipes lets isExtFile match whole entries: "jpg|png" becomes "|jpg|png|", so
        // "png" matches as "|png|" while "pn" does not.
        if (StringUtil.isNotEmpty(exts)) {
        	this.exts = "|" + exts + "|";
        }
        files = getAllFiles(file);
    }

    private File[] getAllFiles(File file) {
        // listFiles returns null when the path is not a readable directory, which yields an empty
        // listing instead of an error.
        File[] tmpfile = file.listFiles();
        if (tmpfile == null)
            return new File[0];
        List<File> tmplist = new ArrayList<File>();
        for (File f : tmpfile) {
            // Directories bypass the extension filter; only plain files are tested.
            if (f.isDirectory() || isExtFile(f))
                tmplist.add(f);
        }
        File[] resultfile = new File[tmplist.size()];
        for (int i = 0; i < tmplist.size(); i++)
            resultfile[i] = tmplist.get(i);

        return resultfile;
    }

    public int getCount() {
        return files == null ? 0 : files.length;
    }

    public Object getItem(int position) {
        return files == null ? null : files[position];
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	ViewHolder holder;
        // A recycled row already carries its ViewHolder as its tag, so the view lookups happen
        // only when a row is first inflated.
        if (convertView == null) {
        	convertView = inflater.inflate(R.layout.file_list_item, null);
        	holder = new ViewHolder(convertView);
        	convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }

        File file = files[position];
        holder.fileName.setText(file.getName());
        holder.fileIcon.setBackgroundResource(getImageRes(file));

        // Directories show the count from getChildCount, which uses the same filter as the
        // listing; files show their size.
        if (file.isDirectory()) {
        	holder.fileDesc.setText("包含" + getChildCount(file) + "个文件");
        } else {
        	holder.fileDesc.setText(formatFileSize(file.length()));
        }
        
        // Visibility is set in both branches because a recycled row may still show the mark from
        // its previous position.
        if(isSelected(position)) {
        	holder.isSelected.setVisibility(View.VISIBLE);
        } else {
        	holder.isSelected.setVisibility(View.GONE);
        }
        return convertView;
    }
	
	/**
	 * Directories get the folder icon before any suffix test. Files are matched by lowercased
	 * suffix, so "PHOTO.JPG" gets the image icon, and anything unmatched gets the generic icon.
	 */
	private int getImageRes(File file) {
		int res = 0;
        String fileName = file.getName().toLowerCase();
        if(file.isDirectory()) {
        	res = R.drawable.file_file;
        } else {
        	if(fileName.endsWith(".jpg") || fileName.endsWith(".png") || fileName.endsWith(".jpeg") || fileName.endsWith(".gif")) {
        		res = R.drawable.file_img;
        	} else if(fileName.endsWith(".rar") || fileName.endsWith(".zip")) {
        		res = R.drawable.file_rar;
        	} else if(fileName.endsWith(".mp4") || fileName.endsWith(".wmv") || fileName.endsWith(".mkv") || fileName.endsWith(".avi")) {
        		res = R.drawable.file_video;
        	} else {
        		res = R.drawable.file_other;
        	}
        }
        return res;
	}

    /**
     * Calculate the size to string format
     */
    public String formatFileSize(long size) {
        // The "#.00" pattern always prints two decimals and the thresholds are powers of 1024:
        // 1536 bytes gives 1536 / 1024 = 1.5, shown as "1.50KB", and 500 bytes shows as "500.00B".
        DecimalFormat format = new DecimalFormat("#.00");
        String fileSize = "0B";
        if (size == 0)
            fileSize = "0B";
        else if (size < 1024)
            fileSize = format.format((double) size) + "B";
        else if (size < 1048576)
            fileSize = format.format((double) size / 1024) + "KB";
        else if (size < 1073741824)
            fileSize = format.format((double) size / 1048576) + "MB";
        else
            fileSize = format.format((double) size / 1073741824) + "GB";
        return fileSize;
    }

    /**
     * Counts entries with the same rule as getAllFiles but builds no array; an unreadable
     * directory counts as 0. It runs for each directory row on every getView, so it reads the file
     * system each time that row is drawn.
     */
    private int getChildCount(File file) {
        File[] child = file.listFiles();
        if (child == null)
            return 0;
        int size = 0;
        for (File f : child) {
            if (f.isDirectory() || isExtFile(f))
                size++;
        }
        return size;
    }

    private boolean isSelected(int position) {
        // The int position is boxed to an Integer for the lookup in the static
        // FileManagerActivity.select collection.
        return FileManagerActivity.select.contains(position);
    }
    
    private boolean isExtFile(File file) {
    	if(StringUtil.isEmpty(exts)) {
    		return true;
    	}
    	String fileName = file.getName().toLowerCase();
    	String ext = StringUtil.getExtensionName(fileName);
    	// Both sides are lowercased, so the filter ignores case, and the pipes around ext make it
    	// match a whole entry only.
    	if(exts.toLowerCase().contains("|" + ext.toLowerCase() + "|")) {
    		return true;
    	}
    	return false;
    }
    
    /**
     * Keeps the row's views after a single ButterKnife bind, so getView can reuse them without
     * further lookups.
     */
    static class ViewHolder {
        @Bind(R.id.fileIcon)
        ImageView fileIcon;
        @Bind(R.id.fileName)
        TextView fileName;
        @Bind(R.id.fileDesc)
        TextView fileDesc;
        @Bind(R.id.isSelected)
        ImageView isSelected;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

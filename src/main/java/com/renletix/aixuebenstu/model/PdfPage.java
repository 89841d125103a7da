/*
 * Remembers the last page reached for each PDF path by storing PdfPage pairs in a list that
 * PreferenceUtil loads and saves.
 */
package com.renletix.aixuebenstu.model;

import com.renletix.aixuebenstu.utils.PreferenceUtil;

import java.io.Serializable;
import java.util.List;

public class PdfPage implements Serializable {

    private String path;
    private int page;

    public PdfPage(){}

    public PdfPage(String path,int page){
        this.path = path;
        this.page = page;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    /**
     * Scans the whole saved list and keeps the page of the last entry whose path matches,
     * returning 0 when none does; entries for a.pdf at 3 and then 5 give 5.
     */
    public static int getCurrPage(String path){
        int page = 0;
        List<PdfPage> pdfPages = PreferenceUtil.getPdfPage();
        for(PdfPage pdfPage:pdfPages){
            if(pdfPage.getPath().equals(path)){
                page = pdfPage.getPage();
            }
        }
        return page;
    }

    /**
     * Updates every entry with an equal path, appends a new pair only if none matched, then writes
     * the whole list back so the change reaches the stored preference.
     */
    public static void setCurrPage(String path,int page){
        List<PdfPage> pdfPages = PreferenceUtil.getPdfPage();
        boolean isExists = false;
        for(PdfPage pdfPage:pdfPages){
            if(pdfPage.getPath().equals(path)){
                pdfPage.setPage(page);
                isExists = true;
            }
        }
        if(!isExists) {
            pdfPages.add(new PdfPage(path, page));
        }
        PreferenceUtil.setPdfPage(pdfPages);
    }
}

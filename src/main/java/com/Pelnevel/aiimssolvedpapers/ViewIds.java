package com.Pelnevel.aiimssolvedpapers;

/** The ids of the views that MainActivity and PdfActivity look up. */
public final class ViewIds {
    public static final int toolbar = R.id.toolbar;
    public static final int toolbarTitle = R.id.toolbarTitle;
    public static final int drawerLayout = R.id.drawerLayout;
    public static final int navigationView = R.id.navigationView;
    public static final int pdfView = R.id.pdfView;

    private ViewIds() {
    }
}

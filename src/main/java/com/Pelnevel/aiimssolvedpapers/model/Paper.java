package com.Pelnevel.aiimssolvedpapers.model;

/**
 * One paper in the list: its title, the name of its asset, and the number it is shown with.
 */
public final class Paper {
    private final String fileName;
    private final String filePath;
    private String numbering;

    /**
     * The callers pass the shape of a constructor with 14 values, a mask of those left at their
     * defaults and a marker. Only the title and the asset name are given: the rest is not kept.
     */
    public Paper(String fileName, String filePath, String v3, boolean v4, boolean v5, boolean v6,
            String v7, String v8, boolean v9, String v10, int v11, int v12, int v13, String v14,
            int defaultsMask, Object marker) {
        this.fileName = fileName;
        this.filePath = filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getNumbering() {
        return numbering;
    }

    public void setNumbering(String numbering) {
        this.numbering = numbering;
    }
}

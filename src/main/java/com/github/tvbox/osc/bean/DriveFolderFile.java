package com.github.tvbox.osc.bean;

/**
 * A file in a drive's folder: its name and its path inside the drive.
 */
public class DriveFolderFile {
    public final String name;
    /**
     * Relative to the drive's initPath: DriveUrlHandler sends "/" + initPath + "/" + path.
     */
    public final String path;

    public DriveFolderFile(String name, String path) {
        this.name = name;
        this.path = path;
    }
}

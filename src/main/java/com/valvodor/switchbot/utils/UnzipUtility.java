package com.valvodor.switchbot.utils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** Extracts a zip file into a folder, keeping the folders inside the archive. */
public class UnzipUtility {
    private static final int BUFFER_SIZE = 4096;

    public static void unzip(String zipFilePath, String destDirectory) throws IOException {
        File destDir = new File(destDirectory);
        if (!destDir.exists()) {
            destDir.mkdirs();
        }
        // The trailing separator keeps a sibling folder such as dest2 from passing the prefix
        // check for dest.
        String destPath = destDir.getCanonicalPath() + File.separator;
        try (ZipInputStream zipIn = new ZipInputStream(new FileInputStream(zipFilePath))) {
            ZipEntry entry;
            while ((entry = zipIn.getNextEntry()) != null) {
                File file = new File(destDir, entry.getName());
                // An entry may not leave the destination folder ("../x").
                if (!file.getCanonicalPath().startsWith(destPath)) {
                    throw new IOException("Bad zip entry: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                } else {
                    // An archive may list a file before its folder entry, so the parents are made
                    // here. The check above keeps the parent inside destDir, so it is never null.
                    file.getParentFile().mkdirs();
                    extractFile(zipIn, file);
                }
                zipIn.closeEntry();
            }
        }
    }

    private static void extractFile(ZipInputStream zipIn, File file) throws IOException {
        try (BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(file))) {
            byte[] buffer = new byte[BUFFER_SIZE];
            int read;
            // Reading stops at the end of the current entry only; -1 marks the end of the entry,
            // not of the archive.
            while ((read = zipIn.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }
}

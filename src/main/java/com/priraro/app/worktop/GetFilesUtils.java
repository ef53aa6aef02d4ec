package com.priraro.app.worktop;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists the entries of a folder on the device, one map per entry, for the local documents page.
 */
public class GetFilesUtils {
    /**
     * Map keys: the entry's name (String), its absolute path (String) and whether it is a
     * folder (Boolean).
     */
    public static final String FILE_INFO_NAME = "fName";
    public static final String FILE_INFO_PATH = "fPath";
    public static final String FILE_INFO_ISFOLDER = "fIsDir";

    public static GetFilesUtils instance;

    private GetFilesUtils() {
    }

    public static synchronized GetFilesUtils getInstance() {
        if (instance == null) {
            instance = new GetFilesUtils();
        }
        return instance;
    }

    /**
     * The direct children of dirPath, folders first, then by name. A path that is missing or not
     * a folder gives an empty list, never null.
     */
    public List<Map<String, Object>> getSonNode(String dirPath) {
        List<Map<String, Object>> list = new ArrayList<>();
        if (dirPath == null) {
            return list;
        }
        File[] files = new File(dirPath).listFiles();
        if (files == null) {
            return list;
        }
        for (File file : files) {
            Map<String, Object> map = new HashMap<>();
            map.put(FILE_INFO_NAME, file.getName());
            map.put(FILE_INFO_PATH, file.getAbsolutePath());
            map.put(FILE_INFO_ISFOLDER, file.isDirectory());
            list.add(map);
        }
        Collections.sort(list, new Comparator<Map<String, Object>>() {
            @Override
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                boolean dirA = (Boolean) a.get(FILE_INFO_ISFOLDER);
                boolean dirB = (Boolean) b.get(FILE_INFO_ISFOLDER);
                if (dirA != dirB) {
                    return dirA ? -1 : 1;
                }
                return ((String) a.get(FILE_INFO_NAME)).compareToIgnoreCase((String) b.get(FILE_INFO_NAME));
            }
        });
        return list;
    }
}

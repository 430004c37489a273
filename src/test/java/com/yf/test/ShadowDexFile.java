/*
 * Replaces DexFile under Robolectric so that listing a dex file's entries yields the classes found
 * in the routes package on the class path. The constructor opens nothing, and close has nothing to
 * release.
 */
package com.yf.test;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarFile;

import dalvik.system.DexFile;

/**
 * Robolectric has no dex files: ARouter's scan for its generated route classes reads them from the
 * class path instead.
 */
@Implements(DexFile.class)
public class ShadowDexFile {
    private static final String ROUTES = "com/alibaba/android/arouter/routes";

    @Implementation
    protected void __constructor__(String fileName) {
    }

    @Implementation
    protected Enumeration<String> entries() throws IOException {
        List<String> names = new ArrayList<>();
        // Every class path location holding that folder is read, so classes from several jars or
        // output folders are all collected.
        Enumeration<URL> places = ShadowDexFile.class.getClassLoader().getResources(ROUTES);
        while (places.hasMoreElements()) {
            URL place = places.nextElement();
            // Inside a jar the filter keeps classes at any depth below the folder, while for a
            // plain directory only its direct files are listed.
            if ("jar".equals(place.getProtocol())) {
                JarFile jar = ((JarURLConnection) place.openConnection()).getJarFile();
                // A jar entry such as com/alibaba/android/arouter/routes/A.class becomes
                // com.alibaba.android.arouter.routes.A.
                jar.stream().map(e -> e.getName())
                        .filter(n -> n.startsWith(ROUTES + "/") && n.endsWith(".class"))
                        .forEach(n -> names.add(n.replace('/', '.').replace(".class", "")));
            } else {
                // listFiles gives null when the path is not a readable directory, and that
                // location is then treated as empty.
                File[] files = new File(place.getPath()).listFiles();
                for (File file : files == null ? new File[0] : files) {
                    if (file.getName().endsWith(".class")) {
                        names.add(ROUTES.replace('/', '.') + "." + file.getName().replace(".class", ""));
                    }
                }
            }
        }
        // Each instance returns the same list, whatever file name it was made with.
        return Collections.enumeration(names);
    }

    @Implementation
    protected void close() {
    }
}

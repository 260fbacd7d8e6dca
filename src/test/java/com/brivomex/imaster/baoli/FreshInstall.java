package com.brivomex.imaster.baoli;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Test helper: each test starts as a fresh install would. Robolectric keeps one class loader for
 * many tests, so the app's static state (session, config, singletons, caches, EventBus
 * subscribers) would pass from one test to the next. The first test that drives the app records
 * the static state of every app class once its application is created; before each later test's
 * application is created, that state is put back. Registered in
 * META-INF/services/org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin.
 */
public final class FreshInstall implements TestEnvironmentLifecyclePlugin {

    private static Map<Field, Object> statics;
    /** Collections and maps reachable from static fields, with their recorded contents. */
    private static final Map<Object, Object> contents = new IdentityHashMap<>();

    /** Before each test's application is created: the state recorded by the first test, if any. */
    @Override
    public void onSetupApplicationState() {
        if (statics != null) {
            try {
                restore();
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Records the static state of every class of the app (and its stand-ins) once, in the first
     * test that drives the app, right after its application was created as on a first start.
     */
    static void recordOnce() {
        if (statics != null) {
            return;
        }
        statics = new LinkedHashMap<>();
        try {
            ClassLoader loader = FreshInstall.class.getClassLoader();
            String app = "com/brivomex/imaster/exhibit/base/App.class";
            Path base = new File(loader.getResource(app).toURI()).toPath();
            for (int i = app.split("/").length; i > 0; i--) {
                base = base.getParent();
            }
            try (Stream<Path> files = Files.walk(base)) {
                for (Path p : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                    Path dir = base.relativize(p).getParent();
                    if (dir == null || !new File("src/main/java", dir.toString()).isDirectory()
                            && !new File("stubs/java", dir.toString()).isDirectory()) {
                        continue;
                    }
                    String name = base.relativize(p).toString().replace(File.separatorChar, '.');
                    try {
                        record(Class.forName(name.substring(0, name.length() - 6), true, loader));
                    } catch (Throwable notLoadable) {
                        // a class that cannot initialise here holds no state to reset
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void record(Class<?> c) throws IllegalAccessException {
        for (Field f : c.getDeclaredFields()) {
            if (!Modifier.isStatic(f.getModifiers()) || f.getType().isPrimitive() && Modifier.isFinal(f.getModifiers())) {
                continue;
            }
            try {
                f.setAccessible(true);
            } catch (RuntimeException inaccessible) {
                continue;
            }
            Object value = f.get(null);
            if (!Modifier.isFinal(f.getModifiers())) {
                statics.put(f, value);
            }
            keepContents(value);
            if (value != null && Modifier.isFinal(f.getModifiers()) && !platform(value.getClass().getName())) {
                // a singleton (or lazy value) made when its class loads: its own fields too
                for (Field own : value.getClass().getDeclaredFields()) {
                    if (!Modifier.isStatic(own.getModifiers()) && own.trySetAccessible()) {
                        Object ownValue = own.get(value);
                        keepContents(ownValue);
                        if (!Modifier.isFinal(own.getModifiers())) {
                            contents.put(new Instance(value, own), ownValue);
                        }
                    }
                }
            }
        }
    }

    private static boolean platform(String name) {
        return name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.")
                || name.startsWith("sun.") || name.startsWith("jdk.");
    }

    private static void keepContents(Object value) {
        if (value instanceof Collection && value.getClass().getName().startsWith("java.util")) {
            contents.put(value, new ArrayList<>((Collection<?>) value));
        } else if (value instanceof Map && value.getClass().getName().startsWith("java.util")) {
            contents.put(value, new LinkedHashMap<>((Map<?, ?>) value));
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void restore() throws IllegalAccessException {
        for (Map.Entry<Field, Object> e : statics.entrySet()) {
            e.getKey().set(null, e.getValue());
        }
        for (Map.Entry<Object, Object> e : contents.entrySet()) {
            Object target = e.getKey();
            if (target instanceof Instance) {
                ((Instance) target).field.set(((Instance) target).owner, e.getValue());
            } else if (!target.equals(e.getValue())) {
                try {
                    if (target instanceof Collection) {
                        ((Collection) target).clear();
                        ((Collection) target).addAll((Collection) e.getValue());
                    } else {
                        ((Map) target).clear();
                        ((Map) target).putAll((Map) e.getValue());
                    }
                } catch (UnsupportedOperationException unmodifiable) {
                    // a view that cannot change holds no state of its own
                }
            }
        }
        // the app's event bus is the library's default instance: a fresh process has none yet
        try {
            Field bus = Class.forName("org.greenrobot.eventbus.EventBus", true, FreshInstall.class.getClassLoader())
                    .getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            Field local = Class.forName("androidx.localbroadcastmanager.content.LocalBroadcastManager", true,
                    FreshInstall.class.getClassLoader()).getDeclaredField("mInstance");
            local.setAccessible(true);
            local.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A field of a singleton object. */
    private static final class Instance {
        final Object owner;
        final Field field;

        Instance(Object owner, Field field) {
            this.owner = owner;
            this.field = field;
        }
    }
}

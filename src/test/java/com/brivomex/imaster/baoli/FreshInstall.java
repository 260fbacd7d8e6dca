package com.brivomex.imaster.baoli;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;

import javax.inject.Named;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.pluginapi.Sdk;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowPausedLooper;

/**
 * Test helper: each test starts as a fresh install would. Robolectric keeps one class loader for
 * many tests, so the app's static state (session, config, singletons, caches, EventBus
 * subscribers) would pass from one test to the next. Before the first test's application is
 * created, the static state of every app class is recorded, as a new process has it; before each
 * later test's application is created, what the previous test left running (the app's timers and
 * background work) is ended and that state is put back. Registered in
 * META-INF/services/org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin.
 */
public final class FreshInstall implements TestEnvironmentLifecyclePlugin {

    private static Map<Field, Object> statics;
    /** Collections and maps reachable from static fields, with their recorded contents. */
    private static final Map<Object, Object> contents = new IdentityHashMap<>();

    private final Sdk sdk;

    public FreshInstall(@Named("runtimeSdk") Sdk sdk) {
        this.sdk = sdk;
    }

    /** Before each test's application is created. */
    @Override
    public void onSetupApplicationState() {
        try {
            if (statics == null) {
                // what Robolectric sets up next, and app classes use as they load: the main
                // looper and the framework's resources
                ShadowPausedLooper.resetLoopers();
                RuntimeEnvironment.setAndroidFrameworkJarPath(sdk.getJarPath());
                record();
            } else {
                endPreviousWork();
                restore();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Records the static state of every class of the app (and its stand-ins), before any application. */
    private static void record() {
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
                    String name = base.relativize(p).toString().replace(File.separatorChar, '.');
                    name = name.substring(0, name.length() - 6);
                    if (!ofApp(name)) {
                        continue;
                    }
                    try {
                        record(Class.forName(name, true, loader));
                    } catch (Throwable notLoadable) {
                        // a class that cannot initialise here holds no state to reset
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A class of the app or of its stand-ins: its package has sources in src/main/java or stubs/java. */
    private static boolean ofApp(String className) {
        int dot = className.lastIndexOf('.');
        String dir = dot < 0 ? "" : className.substring(0, dot).replace('.', File.separatorChar);
        return dot > 0 && (new File("src/main/java", dir).isDirectory() || new File("stubs/java", dir).isDirectory());
    }

    /**
     * The app's timers of the previous test are cancelled (a timer runs in real time on its own
     * thread, past the end of its test) and its requests and background tasks are let run out, so
     * that nothing of theirs reaches the next test's screens.
     */
    private static void endPreviousWork() throws ReflectiveOperationException {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (!t.getClass().getName().equals("java.util.TimerThread")) {
                continue;
            }
            Object queue = field(t, "queue");
            synchronized (queue) {
                boolean app = false;
                for (Object task : (Object[]) field(queue, "queue")) {
                    app |= task != null && ofApp(task.getClass().getName());
                }
                if (app) {
                    // what Timer.cancel() does
                    Field more = t.getClass().getDeclaredField("newTasksMayBeScheduled");
                    more.setAccessible(true);
                    more.setBoolean(t, false);
                    Method clear = queue.getClass().getDeclaredMethod("clear");
                    clear.setAccessible(true);
                    clear.invoke(queue);
                    queue.notify();
                }
            }
        }
        AppDriver.awaitQuiet();
    }

    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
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
            if (value != null && !platform(value.getClass().getName())) {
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

/*
 * Answers the sound API with proxies so tests can tell which sounds played without any audio
 * hardware. Each Mixer and Clip is a dynamic proxy built by the same handler, and opening a clip
 * with a stream appends its frame length to played, which tests compare with frames of a named
 * resource.
 */
package oblalia;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.Line;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.spi.MixerProvider;

/**
 * A sound device for the tests, registered as a mixer provider: it plays nothing and records the
 * length in frames of every sound that the program opens as a clip.
 */
public class SoundRecorder extends MixerProvider {
    /**
     * A copy-on-write list, so a test can stream it while another thread appends.
     */
    static final List<Long> played = new CopyOnWriteArrayList<Long>();
    /**
     * The constructor of Mixer.Info is protected, hence the empty anonymous subclass.
     */
    private static final Mixer.Info INFO = new Mixer.Info("recorder", "tests", "records clips",
            "1") {
    };

    public Mixer.Info[] getMixerInfo() {
        return new Mixer.Info[] {INFO};
    }

    public Mixer getMixer(Mixer.Info info) {
        return (Mixer) proxy(Mixer.class);
    }

    private static Object proxy(Class<?> type) {
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
                (self, method, args) -> {
                    switch (method.getName()) {
                        case "getLine":
                            return proxy(Clip.class);
                        case "isLineSupported":
                            return true;
                        case "getMaxLines":
                            // NOT_SPECIFIED tells callers there is no limit on lines.
                            return AudioSystem.NOT_SPECIFIED;
                        case "getMixerInfo":
                            return INFO;
                        case "open":
                            // Only an open given an AudioInputStream is recorded; an open without
                            // arguments adds nothing.
                            if (args != null && args[0] instanceof AudioInputStream)
                                played.add(((AudioInputStream) args[0]).getFrameLength());
                            return null;
                        case "getSourceLineInfo":
                        case "getTargetLineInfo":
                            return new Line.Info[0];
                        case "getSourceLines":
                        case "getTargetLines":
                            return new Line[0];
                        // A proxy handler returning null for a primitive result throws
                        // NullPointerException, so false or zero is returned for those types and
                        // null for the rest.
                        default:
                            Class<?> r = method.getReturnType();
                            return r == boolean.class ? (Object) false
                                    : r == int.class ? (Object) 0
                                    : r == long.class ? (Object) 0L
                                    : r == float.class ? (Object) 0f : null;
                    }
                });
    }

    /** The length in frames of a sound resource, to tell which one was played. */
    static long frames(String name) throws Exception {
        try (AudioInputStream in = AudioSystem
                .getAudioInputStream(NetMemory.class.getResource("/oblalia/resources/" + name))) {
            return in.getFrameLength();
        }
    }
}

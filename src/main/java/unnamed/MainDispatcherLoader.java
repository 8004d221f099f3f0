/*
 * Builds the main-thread coroutine dispatcher once, in the class's static initializer. The
 * initializer reads an optional system property, wraps a fixed list holding one
 * AndroidDispatcherFactory in a single-pass sequence, and drains it to a list, keeping the first
 * entry. If a factory and a main Looper both exist, mainDispatcher gets a MainHandlerDispatcher
 * over an async Handler for that looper. Otherwise EventWrapper.illegalState is called.
 */
package unnamed;

import android.os.Looper;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;
import androidx.core.os.HandlerCompat;
import kotlin.sequences.ConstrainedOnceSequence;
import kotlin.sequences.SequencesKt;
import kotlinx.coroutines.android.AndroidDispatcherFactory;
import kotlinx.coroutines.internal.SystemPropsKt;

/**
 * Creates the dispatcher that runs on the main looper.
 */
public abstract class MainDispatcherLoader {
    /**
     * Assigned only in the static block; it stays null on either failure path if illegalState
     * returns.
     */
    public static final MainHandlerDispatcher mainDispatcher;

    static {
        // Reading the field makes sure its class is initialized first.
        int systemPropsValue = SystemPropsKt.getAVAILABLE_PROCESSORS();
        AndroidDispatcherFactory factory = null;
        MainHandlerDispatcher dispatcher = null;
        String fastServiceLoader = null;
        // A security manager may refuse the read; the exception is swallowed and the property is
        // treated as unset.
        try {
            fastServiceLoader = System.getProperty("kotlinx.coroutines.fast.service.loader");
        } catch (SecurityException e) {}
        if (fastServiceLoader != null) {
            Boolean.parseBoolean(fastServiceLoader);
        }
        Iterator<AndroidDispatcherFactory> factories;
        try {
            factories = Arrays.asList(new AndroidDispatcherFactory[]{new AndroidDispatcherFactory()}).iterator();
        } catch (Throwable e) {
            // Any failure while building the factory list is rethrown as a
            // ServiceConfigurationError with the same message and cause.
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
        IteratorSequence sequence = new IteratorSequence(factories);
        // ConstrainedOnceSequence allows one iteration only, so toList drains it once into a list
        // that can be walked freely.
        Iterator candidates = SequencesKt.toList(new ConstrainedOnceSequence(sequence)).iterator();
        if (candidates.hasNext()) {
            factory = (AndroidDispatcherFactory) candidates.next();
            // The first factory is kept; the remaining ones are only stepped over.
            if (candidates.hasNext()) {
                do {
                    candidates.next();
                } while (candidates.hasNext());
            }
        }
        if (factory != null) {
            Looper mainLooper = Looper.getMainLooper();
            if (mainLooper != null) {
                // HandlerCompat.createAsync returns a Handler whose messages are asynchronous, so
                // synchronization barriers on the main looper do not hold them back.
                dispatcher = new MainHandlerDispatcher(HandlerCompat.createAsync(mainLooper), false);
            } else {
                EventWrapper.illegalState("The main looper is not available");
            }
        } else {
            EventWrapper.illegalState("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'");
        }
        mainDispatcher = dispatcher;
    }
}

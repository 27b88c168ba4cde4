package app.version;

import android.content.Context;

import di.provider.ComponentBuilder;
import di.provider.ComponentContainer;
import di.provider.Dependency;

/**
 * Creates the library version component specification.
 */
public class LibraryComponent {

    /**
     * Creates the library component to access the context to extract the proper version information.
     *
     * @param appId app id of the library
     * @param extractor version detector
     * @return library info component builder
     */
    public static ComponentBuilder<?> forContext(String appId, VersionExtractor<Context> extractor) {
        // The version is extracted only when the container builds the component, using the Context
        // that the container supplies.
        return ComponentBuilder.builderOf(LibraryVersion.class)
                .requires(Dependency.requiredOf(Context.class))
                .factory(container -> createInstance(appId, extractor, container))
                .build();
    }

    /**
     * Creates the provider of the library version with a known version.
     *
     * @param appId application id
     * @param versionId version id
     * @return component builder
     */
    public static ComponentBuilder<?> forVersion(String appId, String versionId) {
        // The version is fixed up front, so this component needs no dependencies.
        return ComponentBuilder.instance(LibraryVersion.of(appId, versionId), LibraryVersion.class);
    }

    /**
     * The extractor is taken as a raw type, so the Context passed to it is not checked against its
     * type parameter.
     */
    private static LibraryVersion createInstance(String appId, VersionExtractor extractor, ComponentContainer container) {
        return LibraryVersion.of(appId, extractor.extract((Context) container.get(Context.class)));
    }

    /**
     * Interface used to extract the proper version information.
     *
     * @param <T> type of object that can extract the version
     */
    public interface VersionExtractor<T> {
        /**
         * Called for extracting the version
         *
         * @param data source of the data, if any
         * @return version id
         */
        String extract(T data);
    }
}

package app.version;

import java.util.Iterator;
import java.util.Set;

import di.provider.ComponentBuilder;
import di.provider.ComponentContainer;
import di.provider.Dependency;

/**
 * Collects all the libraries from the component container and formats their
 * versions.
 */
public class LibraryVersionInfo implements VersionInfo {
    private final String versionString;
    private final LibraryRegistry registry;

    /**
     * The container's libraries are formatted once here. The registry is read again on every
     * describe call.
     */
    LibraryVersionInfo(Set<LibraryVersion> libraries, LibraryRegistry registry) {
        this.versionString = formatLibraries(libraries);
        this.registry = registry;
    }

    public static ComponentBuilder<VersionInfo> component() {
        return ComponentBuilder.builder(VersionInfo.class)
                .requires(Dependency.required(LibraryVersion.class))
                .factory(LibraryVersionInfo::create)
                .build();
    }

    private static VersionInfo create(ComponentContainer container) {
        return new LibraryVersionInfo(
                container.setOf(LibraryVersion.class),
                LibraryRegistry.get()
        );
    }

    /**
     * Formats the set in its own iteration order as name/version pairs joined by single spaces.
     * Libraries a 1.0 and b 2.0 give "a/1.0 b/2.0". An empty set gives "".
     */
    private static String formatLibraries(Set<LibraryVersion> libraries) {
        StringBuilder builder = new StringBuilder();
        Iterator<LibraryVersion> iterator = libraries.iterator();
        while (iterator.hasNext()) {
            LibraryVersion library = iterator.next();
            builder.append(library.getName())
                    .append('/')
                    .append(library.getVersion());
            if (iterator.hasNext()) {
                builder.append(' ');
            }
        }
        return builder.toString();
    }

    @Override
    public String describe() {
        // With an empty registry nothing is appended, so the result has no trailing space.
        if (registry.libraries().isEmpty()) {
            return versionString;
        }
        return versionString + " " + formatLibraries(registry.libraries());
    }
}

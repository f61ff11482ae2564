// Stand-in for Fabric Loader's MappingResolver: maps class and method names between namespaces.
package net.fabricmc.loader.api;

import java.util.Collection;

public interface MappingResolver {
    Collection<String> getNamespaces();

    String mapClassName(String namespace, String className);

    String mapMethodName(String namespace, String owner, String name, String descriptor);
}

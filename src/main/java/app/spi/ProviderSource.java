package app.spi;

import async.Future;

/**
 * <p>This interface makes it possible to allow any class to provide a DataProvider.</p>
 */
public interface ProviderSource {
    /**
     * <p>This method provides a data provider.</p>
     * @return the returned DataProvider.
     */
    DataProvider getProvider();

    /**
     * Supplies a DataProvider through a Future instead of returning it directly.
     */
    Future<DataProvider> getProviderHolder();
}

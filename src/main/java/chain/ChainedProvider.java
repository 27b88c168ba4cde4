package chain;

/**
 * A link in a chain of providers that hand each raw response on to the next one.
 */
public interface ChainedProvider {
    void setLastResponse(String lastResponse);

    ChainedProvider getNext();

    void setNext(ChainedProvider next);
}

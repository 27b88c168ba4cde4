package app.status;

import androidx.lifecycle.MutableLiveData;


/**
 * Live data holding the result of a request.
 * @param <T> the type of the result data
 */
public class ResultLiveData<T> extends MutableLiveData<RequestResult<T>> {
}

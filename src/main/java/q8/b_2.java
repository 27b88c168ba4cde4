package q8;

import java.io.IOException;

/**
 * Stands for {@link okhttp3.Authenticator} under the name the providers use; x_2.b_2.b hands it on.
 */
public interface b_2 {
    /** authenticate: the request to send in answer to the challenge, or null to give up */
    a0_2 a(e0_2 route, c0_2 response) throws IOException;
}

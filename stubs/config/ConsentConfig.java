// Stand-in for the User Messaging Platform's config: the background executor of the info update.
package config;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ConsentConfig {
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
}

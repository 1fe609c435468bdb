/* Stand-in for a library-internal type (Facebook app events: rule model loader) that R8 merged callbacks of into the app's dispatchers.
 * Only the members those cases touch. */
package app.rules;

import java.io.File;

import app.dispatch.SlaveRules;
import app.dispatch.TensorRegistry;
import app.download.DownloadTask;

public final class RuleCallback implements DownloadTask.Callback {
    public final SlaveRules.SlaveRule rule;
    public final TensorRegistry registry;
    public final int kind;
    public File file;

    public RuleCallback(SlaveRules.SlaveRule rule, TensorRegistry registry, int kind) {
        this.rule = rule;
        this.registry = registry;
        this.kind = kind;
    }

    @Override
    public void loadFromFile(File file) { this.file = file; }
}

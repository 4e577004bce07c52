/*
 * Stand-in of the LMZX SDK: carries the app's answers (such as "sign") back to the SDK.
 */
package kangcheng.com.lmzx_android_sdk_v10.util.callback;

import java.util.HashMap;
import java.util.Map;

public class ObservableManager {
    static ObservableManager observableManager;
    Map<String, Logic> logics = new HashMap<>();

    public static synchronized ObservableManager getInstance() {
        if (observableManager == null)
            observableManager = new ObservableManager();
        return observableManager;
    }

    public void register(String key, Logic logic) {
        logics.put(key, logic);
    }

    public void doLogic(String key, Object data) {
        Logic logic = logics.get(key);
        if (logic != null)
            logic.doLogic(data);
    }

    public interface Logic {
        void doLogic(Object data);
    }
}

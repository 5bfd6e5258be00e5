package app.ads.internal;

import java.util.Map;

/**
 * A callback interface that receives event parameters.
 */
public interface EventParamsListener {

  /** Called with the parameters as a string map. */
  void onParamsReceived(Map<String, String> params);
}

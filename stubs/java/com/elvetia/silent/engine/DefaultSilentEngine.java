// Stand-in for the face SDK's native liveness engine (an engine). The engine runs only under a
// licence (the config's LicenseSecret) that its maker verifies; no licence can be verified here,
// so init always refuses, as a licence check stays in force.
package com.elvetia.silent.engine;

import java.util.Map;

public class DefaultSilentEngine implements SilentEngine {

    public DefaultSilentEngine(Map<String, Object> config) {
    }

    @Override
    public String init() {
        return "{\"code\":1,\"msg\":\"license not verified\"}";
    }
}

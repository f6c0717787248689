// Stand-in for the face SDK's liveness engine interface (an engine): init and one frame's
// face status.
package com.elvetia.silent.engine;

import java.util.Map;

public interface SilentEngine {

    /** JSON {"code":0,"msg":...}; any other code means the engine cannot run. */
    String init();

    /** The face status of one frame: det_result, and when it fails the reasons (all Booleans). */
    Map<String, Object> detect(byte[] frame);
}

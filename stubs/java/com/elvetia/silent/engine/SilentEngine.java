// Stand-in for the face SDK's liveness engine interface (an engine).
package com.elvetia.silent.engine;

public interface SilentEngine {

    /** JSON {"code":0,"msg":...}; any other code means the engine cannot run. */
    String init();
}

/*
 * Declares ModelContext with three calls of its own: notifyToolChange takes nothing;
 * executeScriptTool sends an invocation token, a tool name and input arguments and replies through
 * ExecuteScriptTool_Response with a result string and a success flag; cancelScriptTool names an
 * invocation by its token.
 */
package org.chromium.blink.mojom;

import org.chromium.mojo.bindings.Interface;
import org.chromium.mojo_base.mojom.UnguessableToken;

public interface ModelContext extends Interface {

    interface Proxy extends ModelContext, Interface.Proxy {}

    Manager<ModelContext, ModelContext.Proxy> MANAGER = ModelContext_Internal.MANAGER;

    void notifyToolChange();

    interface ExecuteScriptTool_Response {

        void call(String result, boolean success);
    }

    void executeScriptTool(
            UnguessableToken invocationId,
            String name,
            String inputArguments,
            ExecuteScriptTool_Response callback);

    /**
     * invocationId names the invocation that executeScriptTool started.
     */
    void cancelScriptTool(UnguessableToken invocationId);
}

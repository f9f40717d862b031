// Replacement for AgentWeb's DefaultWebClient (no registry serves AgentWeb): only the option that TcashActivity names.
package com.just.agentweb;

public class DefaultWebClient {
    public enum OpenOtherPageWays {
        DISALLOW
    }
}

// Replacement for AgentWeb's chrome client (no registry serves AgentWeb): the android.webkit class under this name.
package com.just.agentweb;

public class WebChromeClient extends android.webkit.WebChromeClient {
}

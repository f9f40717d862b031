// Replacement for AgentWeb's web view client (no registry serves AgentWeb): the android.webkit class under this name.
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}

// Stand-in for the mediation SDK that loads this adapter (the host program; no registry serves it).
// ALMaxSingleTon only holds this listener and calls none of its members.
package com.mitavio.sdk;

public interface MediationIdListener {
}

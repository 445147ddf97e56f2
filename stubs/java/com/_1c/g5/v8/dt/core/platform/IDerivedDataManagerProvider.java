// Stands in for the host IDE's provider of derived data managers; only bound and handed on here.
package com._1c.g5.v8.dt.core.platform;

/** Gives the managers of derived (computed) data of the projects. */
public interface IDerivedDataManagerProvider {
}

// Stands in for the host IDE's project file system support; only bound here.
package com._1c.g5.v8.dt.core.filesystem;

/** Project file system support. */
public interface IProjectFileSystemSupportProvider {
}

// Stands in for the host IDE's IResourceLookup service: the workspace file of a platform:/resource URI.
package com._1c.g5.host;

import com._1c.g5.v8.dt.core.platform.IResourceLookup;

import java.lang.reflect.Proxy;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;

/**
 * Gives the file of an object's platform:/resource/project/path resource. No workspace runs here, so
 * the file and its project are handles that answer their name, full path, project and project-relative
 * path only.
 */
public class ResourceLookup implements IResourceLookup {

	@Override
	public IFile getPlatformResource(EObject object) {
		URI uri = object == null || object.eResource() == null ? null : object.eResource().getURI();
		if (uri == null || !uri.isPlatformResource()) {
			return null;
		}
		IPath path = new Path(uri.toPlatformString(true));
		return handle(IFile.class, path, handle(IProject.class, path.uptoSegment(1), null));
	}

	private static <T extends IResource> T handle(Class<T> type, IPath fullPath, IProject project) {
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> {
			switch (method.getName()) {
				case "getName": //$NON-NLS-1$
					return fullPath.lastSegment();
				case "getFullPath": //$NON-NLS-1$
					return fullPath;
				case "getProject": //$NON-NLS-1$
					return project == null ? proxy : project;
				case "getProjectRelativePath": //$NON-NLS-1$
					return fullPath.removeFirstSegments(1);
				case "equals": //$NON-NLS-1$
					return args[0] instanceof IResource && fullPath.equals(((IResource)args[0]).getFullPath());
				case "hashCode": //$NON-NLS-1$
					return fullPath.hashCode();
				case "toString": //$NON-NLS-1$
					return fullPath.toString();
				default:
					// Any other IFile or IProject method throws in this stub, unlike Eclipse
					// workspace handles, which implement the whole interface.
					throw new UnsupportedOperationException(method.getName());
			}
		}));
	}
}

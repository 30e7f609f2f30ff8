package ci.gouv.dgbf.extension.core;

import jakarta.enterprise.context.ApplicationScoped;

@ApplicationScoped
public class ArrayHelper {

	/* True for null or a zero-length array */
	public boolean isEmpty(byte[] bytes) {
		return bytes == null || bytes.length == 0;
	}
	
}

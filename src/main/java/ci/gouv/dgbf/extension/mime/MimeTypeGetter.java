/*
 * Finds the MIME type of a byte array by content using Apache Tika's default detector. The get
 * method skips empty input, passes the bytes to process, logs the detected type and wraps any
 * failure in a RuntimeException.
 */
package ci.gouv.dgbf.extension.mime;

import ci.gouv.dgbf.extension.core.ArrayHelper;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

import java.io.Serializable;
import java.util.logging.Logger;

import org.apache.tika.detect.DefaultDetector;
import org.apache.tika.detect.Detector;
import org.apache.tika.io.TikaInputStream;
import org.apache.tika.metadata.Metadata;
import org.apache.tika.mime.MediaType;

@ApplicationScoped
public class MimeTypeGetter implements Serializable {

	private static final Logger LOGGER = Logger.getLogger(MimeTypeGetter.class.getName());

	@Inject ArrayHelper arrayHelper;
	
	public String get(byte[] bytes) {
		// Empty input returns null without reaching Tika; the helper is created on first use if
		// injection left it unset.
		if(arrayHelper().isEmpty(bytes))
			return null;
		
		String value;
		try {
			value = process(bytes);
			LOGGER.fine(String.format("MIME calculé. %s", value));
		} catch (Exception exception) {
			// The message keeps only the exception's text; the original exception is not attached
			// as a cause.
			throw new RuntimeException(String.format("Une erreur est survenue lors de l'obtention du MIME. %s", exception.toString()));
		}
		return value;
	}
	
	String process(byte[] bytes) throws Exception {
	    final Detector detector = new DefaultDetector(); 
	    // Metadata stays empty, so no file name hint is given and detection relies on the bytes
	    // alone.
	    final Metadata metadata = new Metadata();
	    final MediaType mediaType = detector.detect(TikaInputStream.get(bytes), metadata);
	    return mediaType.toString();
	}
	
	/* Falls back to a plain instance when not injected */
	ArrayHelper arrayHelper() {
		if(arrayHelper == null)
			arrayHelper = new ArrayHelper();
		return arrayHelper;
	}
	
	/**
	 * Returns this so that setting the helper can be chained with other calls.
	 */
	MimeTypeGetter arrayHelper(ArrayHelper arrayHelper) {
		this.arrayHelper = arrayHelper;
		return this;
	}
	
}

/*
 * Tests MimeTypeGetter both from a CDI SE container and built directly: PDF and PNG header bytes
 * should map to their MIME types, null or empty input to null, and a failure in the process step
 * should surface as a RuntimeException keeping its message.
 */
package ci.gouv.dgbf.extension.mime;

import static org.junit.Assert.*;

import jakarta.enterprise.inject.se.SeContainer;
import jakarta.enterprise.inject.se.SeContainerInitializer;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class MimeTypeGetterTest {

	@Test
	public void get_injected() {
		try (SeContainer container = SeContainerInitializer.newInstance().initialize()) {
			MimeTypeGetter getter = container.select(MimeTypeGetter.class).get();
			assertEquals("application/pdf", getter.get("%PDF-1.4\n".getBytes(StandardCharsets.US_ASCII)));
			assertEquals("image/png", getter.get(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'}));
		}
	}
	
	@Test
	public void get_empty() {
		assertNull(new MimeTypeGetter().get(new byte[0]));
		assertNull(new MimeTypeGetter().get(null));
	}
	
	@Test
	public void get_failure() {
		// Overrides the package-private process hook, so this test must stay in the same package.
		MimeTypeGetter getter = new MimeTypeGetter() {
			@Override
			String process(byte[] bytes) throws Exception {
				throw new IllegalStateException("boom");
			}
		};
		try {
			getter.get(new byte[] {1});
			// Reached only if get returns normally.
			fail();
		} catch (RuntimeException exception) {
			assertTrue(exception.getMessage().contains("boom"));
		}
	}
	
}

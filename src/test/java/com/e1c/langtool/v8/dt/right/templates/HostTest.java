package com.e1c.langtool.v8.dt.right.templates;

import com._1c.g5.host.CollectingParameters;
import com._1c.g5.host.Dictionary;
import com._1c.g5.host.Host;
import com._1c.g5.host.TranslatedV8Project;
import com._1c.g5.v8.dt.metadata.mdclass.ScriptVariant;
import com._1c.g5.v8.dt.right.templates.model.RootTemplate;
import com.e1c.langtool.ContextTranslationKey;
import com.e1c.langtool.collector.CollectModelType;
import com.e1c.langtool.collector.IFeatureValueCollectingService;
import com.e1c.langtool.platform.TranslateLanguage;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;

/** Starts the host as the example does: a Russian configuration translated into English. */
abstract class HostTest {

	static final TranslateLanguage EN = new TranslateLanguage("en");

	static Host host;

	@BeforeAll
	static void startHost() throws Exception {
		// Russian source, English target with both the language and the script variant changing,
		// read against the ru-en dictionary.
		host = Host.start(new TranslatedV8Project(EN, ScriptVariant.ENGLISH, true, true), "ru",
				Dictionary.load(Path.of("stubs/samples/ru-en.dict"), EN));
	}

	@AfterAll
	static void stopHost() throws Exception {
		host.stop();
	}

	/** @return the Russian sample parsed as the condition of a restriction template of that name */
	static RootTemplate sample(String name) throws IOException {
		// Always the ForObject.rt text; the name sets only the restriction template's name, which
		// goes into every key.
		return host.load(name, Files.readString(Path.of("stubs/samples/ForObject.rt")));
	}

	/** @return what the host's collecting service hands to the add action for the object */
	static List<String> collect(EObject object, boolean strings, boolean empty) {
		// Each value becomes "featureKey=value", with " computed" added for computed values; no
		// progress monitor is passed.
		List<String> values = new ArrayList<>();
		host.get(IFeatureValueCollectingService.class).collect(object,
				new CollectingParameters(strings, empty, List.of("ru"), CollectModelType.ALL),
				(owner, value) -> values.add(((ContextTranslationKey)value).getFeatureKey() + "=" + value.getValue()
						+ (value.isComputed() ? " computed" : "")),
				null);
		return values;
	}

	/** @return the template's objects of that type, in text order */
	static <T> List<T> all(EObject root, Class<T> type) {
		List<T> objects = new ArrayList<>();
		// Depth-first in containment order, which is text order; the root itself is not included.
		root.eAllContents().forEachRemaining(object -> {
			if (type.isInstance(object)) {
				objects.add(type.cast(object));
			}
		});
		return objects;
	}
}

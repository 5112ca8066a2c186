// Stand-in for NeoForge's mod loader: the host's part, starting the mod as NeoForge would.
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import mekanism.api.MekanismAPI;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.DataGenerator;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.data.ExistingFileHelper;
import net.neoforged.neoforge.data.event.GatherDataEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

/**
 * Starts the mod found beside META-INF/neoforge.mods.toml as a client with its integrated server:
 * constructs its @Mod classes, registers its @EventBusSubscriber listeners, posts the registry and
 * setup events and prints what was registered. {@code data <folder>} also runs data generation.
 */
public final class Host {
    public static final HolderLookup.Provider REGISTRIES = new HolderLookup.Provider() {};

    private static final List<ResourceKey<? extends Registry<?>>> REGISTRY_ORDER = List.of(
            Registries.BLOCK, Registries.ITEM, Registries.BLOCK_ENTITY_TYPE, Registries.ENTITY_TYPE, Registries.MENU,
            Registries.CREATIVE_MODE_TAB, Registries.DATA_COMPONENT_TYPE, MekanismAPI.CHEMICAL_REGISTRY_NAME);

    private static Host started;

    static {
        // The event bus logs through Log4j's API; its simple logger is enough here.
        System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
    }

    public final String modId;
    public final IEventBus modBus = BusBuilder.builder().markerType(IModBusEvent.class).build();
    public final ModContainer container;
    private final Map<Class<?>, Event> posted = new LinkedHashMap<>();

    private Host(String modId) {
        this.modId = modId;
        this.container = new ModContainer(modId);
    }

    public static void main(String[] args) throws Exception {
        Host host = start();
        if (args.length == 2 && args[0].equals("data")) {
            host.runData(Path.of(args[1]));
        }
    }

    /** Starts the mod once; later calls answer the same host. */
    public static synchronized Host start() throws IOException, ReflectiveOperationException, URISyntaxException {
        if (started == null) {
            URL toml = Host.class.getClassLoader().getResource("META-INF/neoforge.mods.toml");
            if (toml == null) {
                throw new IllegalStateException("No META-INF/neoforge.mods.toml on the class path");
            }
            String text;
            try (InputStream in = toml.openStream()) {
                text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            Matcher modId = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(text);
            if (!modId.find()) {
                throw new IllegalStateException("No modId in " + toml);
            }
            Host host = new Host(modId.group(1));
            host.load(Path.of(toml.toURI()).getParent().getParent());
            started = host;
        }
        return started;
    }

    /** The instance of an event the host posted, for tests to read what the mod registered. */
    public <E extends Event> E event(Class<E> type) {
        return type.cast(posted.get(type));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void load(Path classes) throws IOException, ReflectiveOperationException {
        List<Class<?>> mods = new ArrayList<>();
        List<Class<?>> subscribers = new ArrayList<>();
        try (Stream<Path> files = Files.walk(classes)) {
            // Nested classes (names with $) are skipped, unlike NeoForge, which scans every class
            // in the mod for @Mod and @EventBusSubscriber, nested ones included.
            for (Path file : files.filter(f -> f.toString().endsWith(".class") && !f.toString().contains("$")).toList()) {
                String name = classes.relativize(file).toString().replace(".class", "").replace(file.getFileSystem().getSeparator(), ".");
                Class<?> type = Class.forName(name, false, Host.class.getClassLoader());
                Mod mod = type.getAnnotation(Mod.class);
                EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
                if (mod != null && mod.value().equals(modId)) {
                    mods.add(type);
                }
                // The dists listed on @EventBusSubscriber are ignored, so a subscriber limited to
                // the dedicated server is registered too; NeoForge registers a subscriber only
                // when its dists include the running one.
                if (subscriber != null && subscriber.modid().equals(modId)) {
                    subscribers.add(type);
                }
            }
        }
        // The common entry point first, then the client-only one.
        mods.sort(Comparator.comparingInt(type -> type.getAnnotation(Mod.class).dist().length == 1 ? 1 : 0));
        for (Class<?> mod : mods) {
            construct(mod);
        }
        for (Class<?> subscriber : subscribers) {
            subscribe(subscriber);
        }

        // Only these eight registries get a RegisterEvent, in this fixed order, whereas NeoForge
        // posts one for every registry.
        for (ResourceKey key : REGISTRY_ORDER) {
            RegisterEvent event = modBus.post(new RegisterEvent(key, BuiltInRegistries.registry(key)));
            System.out.println("registry " + key.location() + " (" + event.getRegistered().size() + "): "
                    + String.join(", ", event.getRegistered().stream().map(Object::toString).toList()));
        }
        for (Event event : List.of(new EntityAttributeCreationEvent(), new RegisterSpawnPlacementsEvent(),
                new RegisterCapabilitiesEvent(), new FMLClientSetupEvent(), new EntityRenderersEvent.RegisterRenderers(),
                new RegisterMenuScreensEvent(), new RegisterColorHandlersEvent.Item())) {
            posted.put(event.getClass(), modBus.post(event));
        }

        container.getConfigs().forEach(config -> System.out.println(
                "config " + config.type() + ": config/" + config.getFileName()));
        System.out.println("config screen: " + (container.getCustomExtension(IConfigScreenFactory.class).isPresent() ? "offered" : "none"));
        Registry<CreativeModeTab> tabs = BuiltInRegistries.registry(Registries.CREATIVE_MODE_TAB);
        for (var id : tabs.keySet()) {
            CreativeModeTab tab = tabs.get(id);
            tab.buildContents(new CreativeModeTab.ItemDisplayParameters());
            System.out.println("creative tab " + id + " \"" + tab.getDisplayName().getString() + "\": "
                    + tab.getDisplayItems().size() + " stacks");
        }
    }

    private void construct(Class<?> mod) throws ReflectiveOperationException {
        Constructor<?> constructor = mod.getConstructors()[0];
        Object[] args = new Object[constructor.getParameterCount()];
        Class<?>[] types = constructor.getParameterTypes();
        for (int i = 0; i < args.length; i++) {
            args[i] = types[i] == IEventBus.class ? modBus
                    : types[i] == ModContainer.class ? container
                    : types[i] == Dist.class ? Dist.CLIENT
                    : null;
            if (args[i] == null) {
                throw new IllegalStateException(mod + " asks for a " + types[i]);
            }
        }
        constructor.newInstance(args);
        System.out.println("constructed " + mod.getName());
    }

    /** Each static @SubscribeEvent method goes on the bus its event belongs to. */
    @SuppressWarnings("unchecked")
    private void subscribe(Class<?> subscriber) {
        for (Method method : subscriber.getDeclaredMethods()) {
            if (!method.isAnnotationPresent(SubscribeEvent.class) || !Modifier.isStatic(method.getModifiers())) {
                continue;
            }
            method.setAccessible(true);
            Class<Event> type = (Class<Event>) method.getParameterTypes()[0];
            IEventBus bus = IModBusEvent.class.isAssignableFrom(type) ? modBus : NeoForge.EVENT_BUS;
            // Every listener gets NORMAL priority and never receives cancelled events, whatever
            // the method's @SubscribeEvent asks for; NeoForge honours its priority and
            // receiveCanceled values.
            bus.addListener(EventPriority.NORMAL, false, type, event -> {
                try {
                    method.invoke(null, event);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(method + " failed", e.getCause() != null ? e.getCause() : e);
                }
            });
        }
    }

    /** Posts GatherDataEvent and runs every provider the mod added, writing under the folder. */
    public void runData(Path folder) throws IOException {
        DataGenerator generator = new DataGenerator(folder);
        modBus.post(new GatherDataEvent(generator, new ExistingFileHelper(), CompletableFuture.completedFuture(REGISTRIES)));
        generator.run();
        try (Stream<Path> files = Files.walk(folder)) {
            System.out.println("data: " + files.filter(Files::isRegularFile).count() + " files in " + folder);
        }
    }
}

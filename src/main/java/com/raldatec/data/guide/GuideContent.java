/*
 * Supplies the bilingual content of the in-game guide: five categories and the entries that fill
 * them, with English and Vietnamese text paired by GuideBook.tx. categories() and entries() are
 * independent static builders, and neither calls the other. entries() runs one private helper per
 * category, and each helper appends its entries to a shared list in a fixed order.
 * Cross-references come from link(), whose category/id targets must match entries declared here.
 * The mineral reference pages are generated from Minerals.ALL, grouped by required mod, with each
 * output named through outputName.
 */
package com.raldatec.data.guide;

import com.raldatec.mineral.Mineral;
import com.raldatec.mineral.Minerals;

import java.util.ArrayList;
import java.util.List;

/**
 * The book's actual content: its categories and their entries.
 */
public final class GuideContent {

    /**
     * Namespace prefix including the colon, so MOD + "pen" gives "raldatec:pen". It builds item
     * and entity ids for icons and pages, and also the targets inside link(), so renaming the
     * namespace affects both at once.
     */
    private static final String MOD = "raldatec:";

    /**
     * Private constructor: the class exposes only static builders and holds no state, so it is
     * never instantiated.
     */
    private GuideContent() {}

    /**
     * Builds a new list on each call. The first argument of each Category is the id that every
     * entry repeats as its category string, so the five ids here must stay identical to the
     * strings passed in basics() through reference().
     */
    public static List<GuideBook.Category> categories() {
        // List.of returns an unmodifiable list and throws on null elements. The trailing int runs
        // 0 to 4 in the same order as the list. Each icon is a namespaced item id; only the
        // processing category uses a Mekanism id instead of one built from MOD.
        return List.of(
            new GuideBook.Category("basics",
                GuideBook.tx("Getting Started", "Bắt đầu"),
                GuideBook.tx(
                    "The big picture and the first steps to a working cow farm.",
                    "Bức tranh tổng thể và những bước đầu để có một trại bò chạy được."),
                MOD + "cow_capsule", 0),

            new GuideBook.Category("cows",
                GuideBook.tx("Mineral Cows", "Bò khoáng sản"),
                GuideBook.tx(
                    "Finding, catching and breeding cows, and what their genes do.",
                    "Tìm, bắt và nhân giống bò, cùng tác dụng của các gen."),
                MOD + "mineral_cow_spawn_egg", 1),

            new GuideBook.Category("machines",
                GuideBook.tx("Machines", "Máy móc"),
                GuideBook.tx(
                    "The Cow Analyzer and the Simulated Pen, with their upgrades.",
                    "Máy nghiên cứu bò và Chuồng nuôi giả lập, cùng các nâng cấp."),
                MOD + "pen", 2),

            new GuideBook.Category("processing",
                GuideBook.tx("Mekanism Processing", "Chế biến với Mekanism"),
                GuideBook.tx(
                    "Turning dung into ore with Mekanism's chemical machines.",
                    "Biến phân thành quặng bằng các máy hóa chất của Mekanism."),
                "mekanism:pressurized_reaction_chamber", 3),

            new GuideBook.Category("reference",
                GuideBook.tx("Reference", "Tra cứu"),
                GuideBook.tx(
                    "Every mineral, the settings and fixes for common problems.",
                    "Danh sách khoáng sản, các cài đặt và cách xử lý sự cố thường gặp."),
                MOD + "iron_dung", 4)
        );
    }

    /**
     * Returns a fresh mutable ArrayList on every call. Entries appear in the order the five
     * helpers run, and within a helper in the order of its add calls, so swapping these calls
     * reorders the whole entry list.
     */
    public static List<GuideBook.Entry> entries() {
        List<GuideBook.Entry> entries = new ArrayList<>();
        // Each helper only appends to the list it is given, so the helpers share no other state
        // and can run in any order without failing; only the resulting order changes.
        basics(entries);
        cows(entries);
        machines(entries);
        processing(entries);
        reference(entries);
        return entries;
    }

    // --- Building blocks -------------------------------------------------

    private static GuideBook.Entry entry(String category, String id,
                                         String nameEn, String nameVi,
                                         String icon, boolean priority,
                                         GuideBook.Page... pages) {
        // Wraps the name pair with GuideBook.tx and the varargs pages with List.of. The pages
        // therefore become an unmodifiable list in argument order, and a null page throws
        // NullPointerException here. The boolean priority flag is passed through unchanged.
        // reference() builds its minerals entry directly, because that entry's pages are assembled
        // at run time.
        return new GuideBook.Entry(
            category, id, GuideBook.tx(nameEn, nameVi), icon, priority, List.of(pages));
    }

    /** Book-local link target "raldatec:&lt;entry&gt;". */
    private static String link(String entry) {
        // Produces only the opening markup. For example, link("cows/capsule") gives
        // "$(l:raldatec:cows/capsule)". Every caller appends the visible label and a closing
        // "$(/l)" itself. The argument has the form category/id, so it must name a category from
        // categories() and an id passed to entry(); nothing here checks that the target exists.
        return "$(l:" + MOD + entry + ")";
    }

    // --- Basics ----------------------------------------------------------

    private static void basics(List<GuideBook.Entry> out) {
        // The welcome entry is flagged as priority. Its second page links to five entries spread
        // over the cows, machines and processing categories. The English and Vietnamese bodies
        // carry the same links in the same order, so a renamed entry id has to be changed in both
        // strings.
        out.add(entry("basics", "welcome",
            "Welcome, Cowboy", "Chào mừng, cao bồi",
            MOD + "cow_capsule", true,

            GuideBook.text(
                "Mineral cows carry ore in their blood and leave it behind as "
                    + "$(thing)dung$(). Feed them, collect the dung and push it "
                    + "through $(item)Mekanism$()'s chemical plant to get ore "
                    + "back - more than you put in.$(br2)"
                    + "This book walks you through the whole loop.",
                "Bò khoáng sản mang quặng trong người và thải ra $(thing)phân"
                    + "$(). Hãy cho ăn, gom phân rồi đưa qua dây chuyền hóa "
                    + "chất của $(item)Mekanism$() để lấy lại quặng - nhiều hơn "
                    + "lượng bạn bỏ ra.$(br2)"
                    + "Cuốn sổ tay này hướng dẫn toàn bộ vòng lặp đó."),

            GuideBook.titled("The loop", "Vòng lặp",
                "$(li)Find a " + link("cows/mineral_cows") + "mineral cow$(/l)"
                    + "$(li)Catch it in a " + link("cows/capsule") + "capsule$(/l)"
                    + "$(li)" + link("machines/analyzer") + "Analyze$(/l) it and put "
                    + "it in a " + link("machines/pen") + "pen$(/l)"
                    + "$(li)Collect dung and " + link("processing/overview")
                    + "process it$(/l)"
                    + "$(li)Breed better cows and add " + link("machines/upgrades")
                    + "upgrades$(/l)",
                "$(li)Tìm một " + link("cows/mineral_cows") + "bò khoáng sản$(/l)"
                    + "$(li)Bắt nó vào " + link("cows/capsule") + "bình$(/l)"
                    + "$(li)" + link("machines/analyzer") + "Nghiên cứu$(/l) rồi cho "
                    + "vào " + link("machines/pen") + "chuồng$(/l)"
                    + "$(li)Gom phân và " + link("processing/overview")
                    + "chế biến$(/l)"
                    + "$(li)Nhân giống bò tốt hơn, thêm "
                    + link("machines/upgrades") + "nâng cấp$(/l)")
        ));

        // Uses a vanilla item id as the icon. After the text page come two recipe pages: crafting2
        // takes two item ids, and the crafting overload with two extra strings adds an English and
        // a Vietnamese caption. The energy and wheat requirements mentioned here are literal text
        // and are not read from any setting.
        out.add(entry("basics", "first_steps",
            "Your First Hour", "Giờ đầu tiên",
            "minecraft:wheat", false,

            GuideBook.text(
                "$(li)Craft a $(item)Cow Capsule$() and find a mineral cow in the "
                    + "Overworld - look for ore-coloured patches.$(br)"
                    + "$(li)Right-click an adult cow with the capsule.$(br)"
                    + "$(li)Craft a $(item)Cow Analyzer$() and a $(item)Simulated "
                    + "Pen$(). Both need $(thing)energy$() (FE).$(br)"
                    + "$(li)Put wheat in the pen's feed slot.",
                "$(li)Chế tạo một $(item)Bình bắt bò$() và tìm bò khoáng sản ở "
                    + "Overworld - hãy tìm những đốm màu quặng trên thân.$(br)"
                    + "$(li)Chuột phải vào bò trưởng thành bằng bình.$(br)"
                    + "$(li)Chế tạo $(item)Máy nghiên cứu bò$() và $(item)Chuồng nuôi "
                    + "giả lập$(). Cả hai cần $(thing)năng lượng$() (FE).$(br)"
                    + "$(li)Bỏ lúa mì vào ô thức ăn của chuồng."),

            GuideBook.crafting2(MOD + "cow_capsule", MOD + "analyzer"),

            GuideBook.crafting(MOD + "pen",
                "The pen is two blocks tall - leave room above it.",
                "Chuồng cao hai khối - hãy chừa chỗ phía trên.")
        ));
    }

    // --- Cows ------------------------------------------------------------

    private static void cows(List<GuideBook.Entry> out) {
        // The "19 minerals" count is a literal in both languages, and it appears again in
        // reference(). It is not computed from Minerals.ALL, so adding or removing a mineral means
        // editing each of these strings. The entity page's id carries an SNBT suffix that gives
        // the displayed cow a Mineral tag of 'gold'. Its caption links to reference/minerals, the
        // entry that reference() builds without the entry() helper.
        out.add(entry("cows", "mineral_cows",
            "Mineral Cows", "Bò khoáng sản",
            MOD + "mineral_cow_spawn_egg", true,

            GuideBook.text(
                "A mineral cow acts like a normal cow - it eats $(item)wheat$() to "
                    + "breed and can be milked - but it carries one of "
                    + "$(thing)19 minerals$(). The mineral shows as coloured patches "
                    + "on its hide and in its name.$(br2)"
                    + "A loose cow drops a piece of $(thing)dung$() every 5 to 10 "
                    + "minutes. They spawn rarely in the Overworld, in small groups.",
                "Bò khoáng sản hành xử như bò thường - ăn $(item)lúa mì$() để sinh "
                    + "sản và vắt sữa được - nhưng mang một trong $(thing)19 loại "
                    + "khoáng sản$(). Khoáng sản hiện ra thành các đốm màu trên thân "
                    + "và trong tên.$(br2)"
                    + "Bò ngoài đời cứ 5-10 phút lại thải một cục $(thing)phân$(). "
                    + "Chúng hiếm gặp ở Overworld, thường đi theo nhóm nhỏ."),

            GuideBook.entity(MOD + "mineral_cow{Mineral:'gold'}",
                "A gold cow. The " + link("reference/minerals")
                    + "mineral list$(/l) shows every type.",
                "Một con bò vàng. " + link("reference/minerals")
                    + "Danh sách khoáng sản$(/l) liệt kê mọi loại.")
        ));

        // Uses the three-argument spotlight overload: an item id plus an English and a Vietnamese
        // caption. The processing entries use a longer overload that also passes a title pair.
        out.add(entry("cows", "capsule",
            "Cow Capsule", "Bình bắt bò",
            MOD + "cow_capsule", false,

            GuideBook.text(
                "The $(item)Cow Capsule$() stores a cow with its mineral and genes. "
                    + "Right-click an $(thing)adult$() mineral cow to capture it; "
                    + "right-click a block to let it out again. Calves do not fit."
                    + "$(br2)"
                    + "A filled capsule never stacks and remembers a name-tag name.",
                "$(item)Bình bắt bò$() lưu một con bò cùng khoáng sản và gen của "
                    + "nó. Chuột phải vào bò khoáng sản $(thing)trưởng thành$() để "
                    + "bắt; chuột phải vào một khối để thả ra. Bò con không vừa bình."
                    + "$(br2)"
                    + "Bình đã chứa bò không xếp chồng và nhớ tên đặt bằng thẻ tên."),

            GuideBook.spotlight(MOD + "cow_capsule",
                "A capsule glows once its cow has been analyzed.",
                "Bình sẽ phát sáng khi bò bên trong đã được nghiên cứu.")
        ));

        // Worked example of the stated harvest mapping: genes 1-4 give 1 dung, 5-8 give 2 and 9-10
        // give 3. A wild cow in the stated 1-3 range therefore yields 1 dung per batch until
        // breeding lifts that gene to 5. The Hidden stats page links to the analyzer entry.
        out.add(entry("cows", "genetics",
            "Genes", "Gen",
            "minecraft:experience_bottle", false,

            GuideBook.text(
                "Every cow has four genes from 1 to 10. Wild cows are mostly 1-3; "
                    + "breeding can push them higher.$(br)"
                    + "$(li)$(thing)Productivity$(): production speed, up to x2.35"
                    + "$(br)$(li)$(thing)Harvest$(): dung per batch - 1 (genes 1-4), "
                    + "2 (5-8) or 3 (9-10)$(br)$(li)$(thing)Feed efficiency$(): chance "
                    + "a batch uses no wheat, up to 72%$(br)$(li)$(thing)Fertility$(): "
                    + "breeding speed, up to x1.9",
                "Mỗi con bò có bốn gen từ 1 đến 10. Bò hoang chủ yếu 1-3; nhân "
                    + "giống có thể đẩy lên cao hơn.$(br)"
                    + "$(li)$(thing)Năng suất$(): tốc độ sản xuất, tối đa x2,35"
                    + "$(br)$(li)$(thing)Sản lượng$(): số phân mỗi đợt - 1 (gen 1-4), "
                    + "2 (5-8) hoặc 3 (9-10)$(br)$(li)$(thing)Tiết kiệm thức ăn$(): "
                    + "xác suất một đợt không tốn lúa mì, tối đa 72%$(br)$(li)"
                    + "$(thing)Sinh sản$(): tốc độ sinh sản, tối đa x1,9"),

            GuideBook.titled("Hidden stats", "Chỉ số ẩn",
                "Genes stay hidden until the capsule has been through a "
                    + link("machines/analyzer") + "Cow Analyzer$(/l). A pen works "
                    + "with unanalyzed cows too - you just do not know what you have.",
                "Gen vẫn ẩn cho tới khi bình qua " + link("machines/analyzer")
                    + "Máy nghiên cứu bò$(/l). Chuồng vẫn dùng được bò chưa "
                    + "nghiên cứu - chỉ là bạn không biết mình có gì.")
        ));

        // Example of the stated breeding rule: parents with 3 and 6 in a gene average 4.5, which
        // rounds randomly to 4 or 5, and a 20% chance may then move the result by one. The pen
        // page's cost of 2 wheat matches the figure in the production entry's Breeding page.
        out.add(entry("cows", "breeding",
            "Breeding", "Nhân giống",
            "minecraft:golden_carrot", false,

            GuideBook.text(
                "Feed two adult mineral cows wheat and they breed like normal "
                    + "cows. The calf takes its mineral from one parent at random; "
                    + "each gene is the parents' average, rounded randomly, with a "
                    + "20% chance to shift by one.$(br2)"
                    + "Cross an excellent cow with a good one and you tend to get "
                    + "something in between - occasionally better.",
                "Cho hai bò khoáng sản trưởng thành ăn lúa mì là chúng sinh sản "
                    + "như bò thường. Bê con lấy khoáng sản từ một bố mẹ ngẫu "
                    + "nhiên; mỗi gen bằng trung bình của bố mẹ (làm tròn ngẫu "
                    + "nhiên), với 20% khả năng lệch một điểm.$(br2)"
                    + "Lai một con xuất sắc với một con khá thường cho ra con ở "
                    + "giữa - thỉnh thoảng tốt hơn."),

            GuideBook.titled("In the pen", "Trong chuồng",
                "The " + link("machines/pen") + "pen$(/l) can breed for you. Switch "
                    + "$(thing)Breed$() on and it turns two of its cows into a fresh "
                    + "capsule in the offspring slot, using 2 wheat. The newborn is "
                    + "not analyzed.",
                link("machines/pen") + "Chuồng$(/l) có thể tự nhân giống. Bật "
                    + "$(thing)Sinh sản$() và nó biến hai con bò thành một bình mới "
                    + "ở ô bò con, tốn 2 lúa mì. Bò mới sinh chưa được nghiên cứu.")
        ));
    }

    // --- Machines --------------------------------------------------------

    private static void machines(List<GuideBook.Entry> out) {
        // The stated numbers combine as follows: 10 seconds at 20 ticks per second is 200 ticks,
        // and at 40 FE per tick one capsule costs 8000 FE. The config entry says both the time and
        // the rate can be changed, but these figures are fixed strings.
        out.add(entry("machines", "analyzer",
            "Cow Analyzer", "Máy nghiên cứu bò",
            MOD + "analyzer", true,

            GuideBook.text(
                "The $(item)Cow Analyzer$() reads a capsule's genes. Put a filled "
                    + "capsule in the left slot; after 10 seconds it appears in the "
                    + "right slot, marked as analyzed, and its stats show in the "
                    + "machine and in the tooltip.$(br2)"
                    + "It needs power: 40 FE per tick while working.",
                "$(item)Máy nghiên cứu bò$() đọc gen của bình. Đặt bình đã chứa "
                    + "bò vào ô trái; sau 10 giây nó ra ở ô phải, được đánh dấu đã "
                    + "nghiên cứu, và chỉ số hiện trong máy cùng chú giải.$(br2)"
                    + "Máy cần điện: 40 FE mỗi tick khi chạy."),

            GuideBook.crafting(MOD + "analyzer")
        ));

        // The Slots page counts 4 capsules + 1 wheat + 3 upgrades + 6 dung outputs + 1 newborn
        // output, giving 15 slots. The Status page names four states, and the troubleshooting
        // entry repeats three of them, so renaming a state label means editing both entries.
        out.add(entry("machines", "pen",
            "Simulated Pen", "Chuồng nuôi giả lập",
            MOD + "pen", true,

            GuideBook.text(
                "The $(item)Simulated Pen$() houses up to $(thing)four$() captured "
                    + "cows and farms them without any animals in the world. "
                    + "It is one block wide and two tall.$(br2)"
                    + "It needs $(thing)energy$() (20 FE per tick) and $(thing)wheat"
                    + "$().",
                "$(item)Chuồng nuôi giả lập$() chứa tối đa $(thing)bốn$() con bò "
                    + "đã bắt và nuôi chúng mà không cần con vật nào ngoài thế giới. "
                    + "Chuồng rộng một khối, cao hai khối.$(br2)"
                    + "Chuồng cần $(thing)năng lượng$() (20 FE mỗi tick) và "
                    + "$(thing)lúa mì$()."),

            GuideBook.titled("Slots", "Các ô",
                "$(li)Top row: four cow capsules$(li)Wheat$(li)Three upgrade "
                    + "slots$(li)Six dung outputs$(li)One output for a newborn "
                    + "capsule$(br2)Hover over an empty slot to see what it takes.",
                "$(li)Hàng trên: bốn bình chứa bò$(li)Lúa mì$(li)Ba ô nâng cấp"
                    + "$(li)Sáu ô ra phân$(li)Một ô ra bình bò con$(br2)Rê chuột "
                    + "lên ô trống để biết ô đó nhận gì."),

            GuideBook.titled("Status", "Trạng thái",
                "Shown at the top right of the screen:$(li)$(thing)Working$()"
                    + "$(li)$(thing)No energy$()$(li)$(thing)Needs wheat$() - a cow "
                    + "finished a batch but the feed is empty$(li)$(thing)Output "
                    + "full$() - empty the dung slots or the newborn slot",
                "Hiện ở góc trên bên phải màn hình:$(li)$(thing)Đang chạy$()"
                    + "$(li)$(thing)Hết năng lượng$()$(li)$(thing)Cần lúa mì$() - "
                    + "một con bò xong đợt nhưng hết thức ăn$(li)$(thing)Đầy ô ra"
                    + "$() - hãy lấy phân hoặc bình bò con ra")
        ));

        // At productivity 1 a batch takes 60 seconds, which is 1200 ticks. That is one dung and
        // one wheat per minute per cow, the source of the yields entry's 60 dung and 60 wheat per
        // hour. Breeding every 5 minutes is 6000 ticks before any fertility or speed bonus.
        out.add(entry("machines", "production",
            "How Production Works", "Cách sản xuất",
            "minecraft:clock", false,

            GuideBook.text(
                "Each cow fills its own progress bar. At productivity 1 a batch "
                    + "takes 60 seconds; higher productivity and speed upgrades "
                    + "shorten it. When the bar is full the pen adds the dung to "
                    + "the outputs and eats one wheat (unless feed efficiency "
                    + "saves it).$(br2)"
                    + "A cow with no wheat, or with no room in the outputs, "
                    + "simply waits at full.",
                "Mỗi con bò có thanh tiến trình riêng. Ở năng suất 1 một đợt mất 60 "
                    + "giây; năng suất cao hơn và nâng cấp tốc độ rút ngắn thời gian. "
                    + "Khi thanh đầy, chuồng thêm phân vào ô ra và ăn một lúa mì (trừ "
                    + "khi gen tiết kiệm thức ăn cứu được).$(br2)"
                    + "Bò hết lúa mì, hoặc ô ra đã đầy, sẽ đứng chờ ở mức đầy."),

            GuideBook.titled("Breeding", "Sinh sản",
                "With $(thing)Breed$() on and two or more cows, the pen works "
                    + "towards a newborn every 5 minutes (faster with fertility and "
                    + "speed upgrades). It needs 2 wheat and an empty offspring slot.",
                "Khi bật $(thing)Sinh sản$() và có từ hai bò trở lên, chuồng cho ra "
                    + "một bò mới sau mỗi 5 phút (nhanh hơn nhờ gen sinh sản và nâng "
                    + "cấp tốc độ). Cần 2 lúa mì và ô bò con còn trống.")
        ));

        // Worked examples of the stated rules. Four Harvest upgrades add 2 dung; three add 1 plus
        // a 50% chance of one more. Four Speed upgrades add 100% speed and raise the pen's 20 FE
        // per tick by 4 x 50% to 60, the figure quoted in the yields entry. For Efficiency, the
        // gene maximum of 72% plus 4 x 15% would reach 132%, so the 90% cap applies.
        out.add(entry("machines", "upgrades",
            "Upgrades", "Nâng cấp",
            MOD + "speed_upgrade", false,

            GuideBook.text(
                "Three upgrade slots, each taking up to 4 of its own upgrade:"
                    + "$(br)$(li)$(item)Speed$(): +25% production and breeding "
                    + "speed each, but +50% energy use$(br)$(li)$(item)Harvest$(): "
                    + "+1 dung for every two (an odd one gives a 50% chance of +1)"
                    + "$(br)$(li)$(item)Efficiency$(): +15% chance a batch uses no "
                    + "wheat each (90% at most, genes included)",
                "Ba ô nâng cấp, mỗi ô nhận tối đa 4 nâng cấp cùng loại:"
                    + "$(br)$(li)$(item)Tốc độ$(): mỗi cái +25% tốc độ sản xuất "
                    + "và sinh sản, nhưng +50% điện năng$(br)$(li)$(item)Sản "
                    + "lượng$(): cứ hai cái +1 phân (cái lẻ có 50% khả năng +1)"
                    + "$(br)$(li)$(item)Tiết kiệm$(): mỗi cái +15% khả năng một đợt "
                    + "không tốn lúa mì (tối đa 90%, gồm cả gen)"),

            GuideBook.crafting2(MOD + "speed_upgrade", MOD + "harvest_upgrade"),
            GuideBook.crafting(MOD + "efficiency_upgrade")
        ));

        // Both language versions list the insert, extract and energy rules in the same order, each
        // as a $(li) item separated by $(br). The second page names the Reaction Chamber without a
        // link to processing/reaction.
        out.add(entry("machines", "automation",
            "Automation", "Tự động hóa",
            "minecraft:hopper", false,

            GuideBook.text(
                "Pipes, hoppers and cables from other mods connect to $(thing)"
                    + "either half$() of the pen, from any side.$(br)"
                    + "$(li)Insert: capsules, wheat and upgrades go to the right "
                    + "slots by themselves$(br)$(li)Extract: only the dung and "
                    + "newborn slots$(br)$(li)Energy: any FE cable",
                "Pipe, phễu và cáp của các mod khác nối được vào $(thing)cả hai "
                    + "nửa$() của chuồng, từ mọi mặt.$(br)"
                    + "$(li)Nhét vào: bình, lúa mì và nâng cấp tự vào đúng ô$(br)"
                    + "$(li)Rút ra: chỉ ô phân và ô bò con$(br)"
                    + "$(li)Năng lượng: mọi loại cáp FE"),

            GuideBook.titled("To Mekanism", "Sang Mekanism",
                "Run a transporter or pipe from the dung outputs straight into a "
                    + "$(item)Pressurized Reaction Chamber$() and your farm feeds "
                    + "the ore line on its own.",
                "Nối bộ vận chuyển hoặc pipe từ ô ra phân thẳng vào $(item)Pressurized "
                    + "Reaction Chamber$() và trại bò sẽ tự cấp nguyên liệu cho dây "
                    + "chuyền quặng.")
        ));
    }

    // --- Processing ------------------------------------------------------

    private static void processing(List<GuideBook.Entry> out) {
        // Trace of the stated ratios: 1 dung gives 400 mB of dirty slurry. The washer turns that
        // 1:1 into 400 mB of clean slurry and uses 2000 mB of water. At 200 mB per ore, the
        // crystallizer then makes 2 raw ore, the "two raw ore" claimed here. The relations page
        // takes a title pair, two empty strings and the four processing entry ids, which must
        // match the ids added below.
        out.add(entry("processing", "overview",
            "The Ore Line", "Dây chuyền quặng",
            "mekanism:pressurized_reaction_chamber", true,

            GuideBook.text(
                "Dung is raw material. Three Mekanism machines turn it into ore:"
                    + "$(br)$(li)$(item)Pressurized Reaction Chamber$(): dung + "
                    + "water + sulfuric acid gives $(thing)waste$() and "
                    + "$(thing)dirty slurry$()$(br)$(li)$(item)Chemical Washer$(): "
                    + "dirty slurry becomes clean slurry$(br)$(li)$(item)Chemical "
                    + "Crystallizer$(): clean slurry becomes raw ore$(br2)"
                    + "One dung ends up as $(thing)two raw ore$().",
                "Phân là nguyên liệu thô. Ba máy của Mekanism biến nó thành quặng:"
                    + "$(br)$(li)$(item)Pressurized Reaction Chamber$(): phân + "
                    + "nước + axit sulfuric cho ra $(thing)chất thải$() và "
                    + "$(thing)dung dịch quặng thô$()$(br)$(li)$(item)Chemical "
                    + "Washer$(): dung dịch thô thành dung dịch sạch$(br)"
                    + "$(li)$(item)Chemical Crystallizer$(): dung dịch sạch thành "
                    + "quặng thô$(br2)"
                    + "Một phân cuối cùng cho $(thing)hai quặng thô$()."),

            GuideBook.relations("Steps", "Các bước", "",
                "",
                "processing/reaction", "processing/washing",
                "processing/crystallizing", "processing/waste")
        ));

        // Uses the five-argument spotlight overload, which adds a title pair before the captions.
        // A 5-second craft is 100 ticks. The 400 mB of slurry per dung is the starting amount in
        // the overview entry's ratio chain. The caption links to processing/waste for the spent
        // dung byproduct.
        out.add(entry("processing", "reaction",
            "Reaction Chamber", "Buồng phản ứng",
            "mekanism:pressurized_reaction_chamber", false,

            GuideBook.spotlight("mekanism:pressurized_reaction_chamber",
                "Reaction Chamber", "Buồng phản ứng",
                "Per craft (5 seconds): 1 dung, 100 mB water and 100 mB "
                    + "$(thing)sulfuric acid$() give 1 " + link("processing/waste")
                    + "Spent Dung$(/l) and 400 mB of dirty slurry of the cow's "
                    + "mineral.$(br2)"
                    + "Make sulfuric acid in a Chemical Infuser; Mekanism's own "
                    + "guide covers the setup.",
                "Mỗi lần chế (5 giây): 1 phân, 100 mB nước và 100 mB "
                    + "$(thing)axit sulfuric$() cho ra 1 " + link("processing/waste")
                    + "Chất thải đã xử lý$(/l) và 400 mB dung dịch thô của khoáng "
                    + "sản con bò.$(br2)"
                    + "Axit sulfuric làm trong Chemical Infuser; hướng dẫn của "
                    + "Mekanism nói rõ cách dựng.")
        ));

        // At the stated 1 mB slurry to 5 mB water, the 400 mB from one dung needs 2000 mB of
        // water, on top of the 100 mB consumed in the reaction chamber.
        out.add(entry("processing", "washing",
            "Washer", "Máy rửa",
            "mekanism:chemical_washer", false,

            GuideBook.spotlight("mekanism:chemical_washer",
                "Chemical Washer", "Máy rửa hóa chất",
                "Washes dirty slurry with water: 1 mB slurry + 5 mB water gives "
                    + "1 mB clean slurry. It is the same machine you already use "
                    + "for Mekanism's own ore processing.",
                "Rửa dung dịch thô bằng nước: 1 mB dung dịch + 5 mB nước cho "
                    + "1 mB dung dịch sạch. Đây là chính cái máy bạn dùng cho "
                    + "chuỗi xử lý quặng của Mekanism.")
        ));

        // The 200 mB per ore is the divisor that turns the reaction's 400 mB into two ores. The
        // AllTheOres note matches the minerals listed on the page that reference() builds with
        // sourceMod "alltheores".
        out.add(entry("processing", "crystallizing",
            "Crystallizer", "Máy kết tinh",
            "mekanism:chemical_crystallizer", false,

            GuideBook.spotlight("mekanism:chemical_crystallizer",
                "Crystallizer", "Máy kết tinh",
                "Condenses 200 mB of clean slurry into one raw ore (or gem). "
                    + "Iron cows give raw iron, diamond cows give diamonds, "
                    + "osmium cows raw osmium, and so on.$(br2)"
                    + "AllTheOres minerals only produce when that mod is installed.",
                "Cô đặc 200 mB dung dịch sạch thành một quặng thô (hoặc ngọc). "
                    + "Bò sắt cho quặng sắt thô, bò kim cương cho kim cương, bò "
                    + "osmi cho quặng osmi thô, v.v.$(br2)Khoáng sản của AllTheOres "
                    + "chỉ ra sản phẩm khi đã cài mod đó.")
        ));

        // Icon and spotlight both use the spent_dung item id, and the reaction chamber page links
        // here by processing/waste. The 85% composter chance is a literal in both languages.
        out.add(entry("processing", "waste",
            "Spent Dung", "Chất thải đã xử lý",
            MOD + "spent_dung", false,

            GuideBook.spotlight(MOD + "spent_dung",
                "What is left of the dung after the reaction. It makes fine "
                    + "compost: a composter takes it with an 85% chance per use.",
                "Phần còn lại của phân sau phản ứng. Ủ phân rất tốt: thùng ủ phân "
                    + "nhận nó với 85% khả năng mỗi lần bỏ vào.")
        ));

        // Derivation of the figures: 60-second batches give 60 dung per hour, and at two raw ore
        // per dung that is 120 ore. One wheat per batch gives 60 wheat. The 60 FE per tick is the
        // 20 FE base plus four Speed upgrades at +50% each.
        out.add(entry("processing", "yields",
            "Rough Numbers", "Con số tham khảo",
            "minecraft:paper", false,

            GuideBook.text(
                "One cow at productivity 1 makes about 60 dung an hour - "
                    + "120 raw ore - and eats 60 wheat.$(br2)"
                    + "A cow with maximum genes and four Speed upgrades makes "
                    + "around 25 dung a minute, and the Harvest upgrades add more. "
                    + "Four such cows in a pen are a serious ore line - budget the "
                    + "power (60 FE per tick with four Speed upgrades).",
                "Một con bò năng suất 1 cho khoảng 60 phân mỗi giờ - tức 120 "
                    + "quặng thô - và ăn 60 lúa mì.$(br2)"
                    + "Một con bò gen tối đa cùng bốn nâng cấp tốc độ cho khoảng "
                    + "25 phân mỗi phút, nâng cấp sản lượng còn cộng thêm. Bốn con "
                    + "như vậy trong một chuồng là dây chuyền quặng đáng kể - hãy "
                    + "tính trước điện năng (60 FE mỗi tick với bốn nâng cấp tốc "
                    + "độ).")
        ));
    }

    // --- Reference -------------------------------------------------------

    private static void reference(List<GuideBook.Entry> out) {
        // Pages are gathered in a mutable list first because three of them come from mineralPage.
        // List.copyOf then hands the Entry an unmodifiable snapshot. The entry is built with the
        // Entry constructor rather than entry(), whose pages argument is varargs.
        List<GuideBook.Page> pages = new ArrayList<>();
        // The intro repeats the literal count of 19 and says the Mekanism and AllTheOres groups
        // follow. That holds only while the three mineralPage calls below stay in the order
        // vanilla, Mekanism, AllTheOres.
        pages.add(GuideBook.text(
            "There are $(thing)19$() mineral cows. Each produces the raw ore "
                + "or gem in the list. The Mekanism and AllTheOres groups follow.",
            "Có $(thing)19$() loại bò khoáng sản. Mỗi loại cho ra quặng thô hoặc "
                + "ngọc trong danh sách. Các nhóm Mekanism và AllTheOres ở trang "
                + "sau."));
        // Each page keeps only the minerals whose requiredMod equals this string, and the same
        // title is used for both languages. A mineral whose requiredMod is none of "minecraft",
        // "mekanism" or "alltheores" appears on no page.
        pages.add(mineralPage("Vanilla", "Vanilla", "minecraft"));
        pages.add(mineralPage("Mekanism", "Mekanism", "mekanism"));
        pages.add(mineralPage("AllTheOres", "AllTheOres", "alltheores"));
        // Flagged as priority. The mineral cows entry links to it as reference/minerals, so the
        // category and id strings here must stay as they are.
        out.add(new GuideBook.Entry("reference", "minerals",
            GuideBook.tx("Minerals", "Khoáng sản"),
            MOD + "diamond_dung", true, List.copyOf(pages)));

        // The config file path and the menu path are literal strings, and so is the list of
        // settings. Renaming the config file or adding a setting needs a matching edit in both
        // languages.
        out.add(entry("reference", "config",
            "Settings", "Cài đặt",
            "minecraft:comparator", false,

            GuideBook.text(
                "Open $(item)config/raldatec-common.toml$() or "
                    + "Mods > Chemical Cowboy > Config. You can change:$(br)"
                    + "$(li)how often loose cows drop dung$(li)ticks per pen batch"
                    + " and per breeding$(li)FE per tick of the pen and analyzer "
                    + "(set to 0 to need no energy)$(li)energy buffer sizes and "
                    + "the analyzer time",
                "Mở $(item)config/raldatec-common.toml$() hoặc Mods > "
                    + "Chemical Cowboy > Config. Bạn có thể đổi:$(br)"
                    + "$(li)tần suất bò ngoài đời thải phân$(li)số tick mỗi đợt "
                    + "phân và mỗi lần sinh sản của chuồng$(li)FE mỗi tick của "
                    + "chuồng và máy nghiên cứu (đặt 0 để không cần điện)"
                    + "$(li)dung lượng bộ đệm điện và thời gian nghiên cứu")
        ));

        // The three status names repeat those on the pen's Status page. The Missing recipes page
        // names six minerals by hand instead of deriving them from the Minerals entries whose
        // requiredMod is "alltheores".
        out.add(entry("reference", "troubleshooting",
            "Troubleshooting", "Xử lý sự cố",
            "minecraft:barrier", false,

            GuideBook.text(
                "$(thing)No energy$(): connect any FE source to the pen."
                    + "$(br)$(thing)Needs wheat$(): refill the feed slot, or keep "
                    + "fewer cows.$(br)$(thing)Output full$(): empty the dung slots "
                    + "or the newborn slot, or let a pipe do it.$(br)$(thing)No dung "
                    + "at all$(): the capsules must actually hold a cow - empty "
                    + "ones do nothing.",
                "$(thing)Hết năng lượng$(): nối nguồn FE vào chuồng.$(br)"
                    + "$(thing)Cần lúa mì$(): bổ sung ô thức ăn, hoặc nuôi ít bò "
                    + "hơn.$(br)$(thing)Đầy ô ra$(): lấy phân hoặc bình bò con ra, "
                    + "hoặc để pipe làm việc đó.$(br)$(thing)Không có phân$(): "
                    + "bình phải thực sự chứa bò - bình rỗng không có tác dụng."),

            GuideBook.titled("Missing recipes", "Thiếu công thức",
                "Aluminum, nickel, platinum, silver, zinc and iridium cows only "
                    + "reach the Crystallizer when AllTheOres is installed.",
                "Bò nhôm, niken, bạch kim, bạc, kẽm và iridi chỉ qua được Crystallizer "
                    + "khi đã cài AllTheOres.")
        ));
    }

    /** A page listing every mineral from one source mod. */
    private static GuideBook.Page mineralPage(String titleEn, String titleVi, String sourceMod) {
        // The English and Vietnamese bodies are built in the same loop, so they always list the
        // same minerals in the same order, which is the iteration order of Minerals.ALL.
        StringBuilder en = new StringBuilder();
        StringBuilder vi = new StringBuilder();
        for (Mineral mineral : Minerals.ALL) {
            // Calling equals on sourceMod means a mineral with a null requiredMod is skipped,
            // because String.equals(null) returns false. If no mineral matches, both builders stay
            // empty and the titled page gets empty bodies.
            if (!sourceMod.equals(mineral.requiredMod())) continue;
            // Each mineral becomes one list item with its name highlighted. For example, when
            // enName is "Iron" and the output is "minecraft:raw_iron", the line reads
            // "$(li)$(thing)Iron$(): raw iron".
            en.append("$(li)$(thing)").append(mineral.enName())
              .append("$(): ").append(outputName(mineral, false));
            vi.append("$(li)$(thing)").append(mineral.viName())
              .append("$(): ").append(outputName(mineral, true));
        }
        // The bodies contain no $(br) separators; each $(li) starts the next item, so the page
        // holds one item per matching mineral.
        return GuideBook.titled(titleEn, titleVi, en.toString(), vi.toString());
    }

    /** Readable output name in English or Vietnamese, e.g. "raw iron". */
    private static String outputName(Mineral mineral, boolean vietnamese) {
        // Drops the namespace. indexOf finds the colon, so "minecraft:raw_iron" gives "raw_iron".
        // With no colon, indexOf returns -1, adding 1 gives 0, and the whole id is kept.
        String path = mineral.output().substring(mineral.output().indexOf(':') + 1);
        // Any output path starting with raw_ is named from the mineral's own display name, so the
        // text after raw_ is never read. For example, enName "Iron" gives "raw iron". The
        // Vietnamese form puts the lowercased viName between "quặng " and " thô".
        if (path.startsWith("raw_")) {
            return vietnamese
                ? "quặng " + mineral.viName().toLowerCase() + " thô"
                : "raw " + mineral.enName().toLowerCase();
        }
        // Reached only for outputs without the raw_ prefix. The switch keys on the mineral id, not
        // on the output path, and covers six ids; every other id falls to default. An id listed
        // here whose output starts with raw_ returns early and never reaches these cases.
        String name = switch (mineral.id()) {
            case "coal" -> vietnamese ? "than" : "coal";
            case "redstone" -> vietnamese ? "bột đá đỏ" : "redstone dust";
            case "lapis" -> vietnamese ? "ngọc lưu ly" : "lapis lazuli";
            case "diamond" -> vietnamese ? "kim cương" : "diamond";
            case "emerald" -> vietnamese ? "ngọc lục bảo" : "emerald";
            case "quartz" -> vietnamese ? "thạch anh" : "nether quartz";
            // The fallback returns the bare item path in both languages, underscores included. A
            // non-raw mineral without a case therefore shows its path on the page, and the
            // Vietnamese list gets the same untranslated text.
            default -> path;
        };
        return name;
    }
}

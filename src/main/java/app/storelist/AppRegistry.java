/*
 * Single shared catalogue. load parses two XML resources into AppEntry objects, indexes them by id
 * in appsById and files them under AppGroup entries in groups. AppsLoader then copies the groups
 * into the flat apps list. The first resource is parsed before the second; an app id found in both
 * keeps one entry, which the second pass may update, but only the first completed element for that
 * id files it in a group. Fields are public and unsynchronized, and AppsLoader calls load while
 * holding this instance's lock.
 */
package app.storelist;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.util.SparseArray;

import com.ixteto.campominato.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Fornisce la lista di tutte le app disponibili con link allo store.
 */
public final class AppRegistry {
    /**
     * The flat display list, with each group header followed by its apps. load never touches it;
     * AppsLoader fills it.
     */
    public final ArrayList<AppEntry> apps = new ArrayList<>(20);
    /**
     * The one shared instance; every class here reaches the catalogue through it.
     */
    public static final AppRegistry instance = new AppRegistry();

    /**
     * Entries by app id, used to merge repeated app elements and to stop an app from being filed
     * twice.
     */
    public final SparseArray<AppEntry> appsById = new SparseArray<>();

    /**
     * A header entry plus the enabled apps filed under it, in parse order.
     */
    public static class AppGroup {
        public AppGroup() {
            groupId = 0;
            groupHeader = null;
            apps = new ArrayList<>();
        }

        public int groupId;
        public AppEntry groupHeader;
        public final ArrayList<AppEntry> apps;
    }

    /**
     * Builds the maps from key to resource for the image, qrcode and preview texts, clears
     * appsById, then parses appsdata and apps with the same maps. IO and XML errors reach the
     * caller after the open parser is closed.
     */
    public final void load(final Context context, final int storeId) throws IOException, XmlPullParserException {
        // Mappa dei QR-Code
        final HashMap<String, Integer> qrCodesResIds = new HashMap<>();
        // Mappa delle icone
        final HashMap<String, Integer> iconsResIds = new HashMap<>();
        // Mappa delle anteprime
        final HashMap<String, Integer> previewsResIds = new HashMap<>();

        // Mappa degli identificativi delle icone
        iconsResIds.put("contractions", R.drawable.contractions);
        // Keys are matched against the trimmed text of the image, qrcode and preview elements; a
        // key with no map entry leaves the entry's field unchanged.
        qrCodesResIds.put("qr-contrazioni", R.drawable.qr_contrazioni);
        iconsResIds.put("scopaico", R.drawable.scopaico);
        qrCodesResIds.put("qr-scopa", R.drawable.qr_scopa);
        iconsResIds.put("scopa15ico", R.drawable.scopa15ico);
        qrCodesResIds.put("qr-scopa15", R.drawable.qr_scopa_15);
        iconsResIds.put("briscola", R.drawable.briscola);
        qrCodesResIds.put("qr-briscola", R.drawable.qr_briscola);
        iconsResIds.put("weight", R.drawable.weight);
        qrCodesResIds.put("qr-weight", R.drawable.qr_weight);
        iconsResIds.put("memory", R.drawable.memory);
        qrCodesResIds.put("qr-memory", R.drawable.qr_memory);
        iconsResIds.put("sudoku", R.drawable.sudoku);
        qrCodesResIds.put("qr-sudoku", R.drawable.qr_sudoku);
        iconsResIds.put("fifteen", R.drawable.fifteen);
        qrCodesResIds.put("qr-15", R.drawable.qr_15);
        iconsResIds.put("tictactoe", R.drawable.tictactoe);
        qrCodesResIds.put("qr-tris", R.drawable.qr_tictactoe);
        iconsResIds.put("storeiconfreecell", R.drawable.storeiconfreecell);
        qrCodesResIds.put("qr_freecell", R.drawable.qr_freecell);
        iconsResIds.put("storeapbrowser", R.drawable.storeapbrowser);
        qrCodesResIds.put("qr_accesspointbrowser", R.drawable.qr_accesspointbrowser);
        iconsResIds.put("storeiconbmi", R.drawable.storeiconbmi);
        qrCodesResIds.put("qr_bmi", R.drawable.qr_bmi);
        iconsResIds.put("storeiconspider", R.drawable.storeiconspider);
        qrCodesResIds.put("qr_spider", R.drawable.qr_spider);
        iconsResIds.put("crosswords", R.drawable.crosswords);
        qrCodesResIds.put("qr-crosswords", R.drawable.qr_crossword);
        iconsResIds.put("storepressione", R.drawable.storepressione);
        qrCodesResIds.put("qr_pressione", R.drawable.qr_pressione);
        iconsResIds.put("amazeng", R.drawable.amazeng);
        qrCodesResIds.put("qr-amazeng", R.drawable.qr_amazeng);
        iconsResIds.put("storeicomines", R.drawable.storeicomines);
        qrCodesResIds.put("qr_mines", R.drawable.qr_mines);
        iconsResIds.put("checkers", R.drawable.checkers);
        qrCodesResIds.put("qr-checkers", R.drawable.qr_dama);


        // Mappa degli identificativi delle anteprime
        previewsResIds.put("p_mazes", R.drawable.p_mazes);
        previewsResIds.put("p_crossw", R.drawable.p_crossw);
        previewsResIds.put("p_scopa", R.drawable.p_scopa);
        previewsResIds.put("p_scopa15", R.drawable.p_scopa15);
        previewsResIds.put("p_briscola", R.drawable.p_briscola);
        previewsResIds.put("p_freecell", R.drawable.p_freecell);
        previewsResIds.put("p_spider", R.drawable.p_spider);
        previewsResIds.put("p_memory", R.drawable.p_memory);
        previewsResIds.put("p_sudoku", R.drawable.p_sudoku);
        previewsResIds.put("p_fifteen", R.drawable.p_fifteen);
        previewsResIds.put("p_tris", R.drawable.p_tris);
        previewsResIds.put("p_weight", R.drawable.p_weight);
        previewsResIds.put("p_bmi", R.drawable.p_bmi);
        previewsResIds.put("p_contraction", R.drawable.p_contraction);
        previewsResIds.put("p_pentola", R.drawable.p_pentola);
        previewsResIds.put("p_network", R.drawable.p_network);
        // Two keys can point to the same drawable, so p_crossw and preview_crossword both resolve
        // to p_crossw.
        previewsResIds.put("preview_crossword", R.drawable.p_crossw);
        previewsResIds.put("preview_mazes", R.drawable.p_mazes);
        previewsResIds.put("p_mines", R.drawable.p_mines);
        previewsResIds.put("p_checkers", R.drawable.p_checkers);

        // Only the id index is reset. parse adds to whatever groups already holds, so the caller
        // must clear groups first, or apps would be filed again.
        appsById.clear();

        // Each parser is closed however its parse ends.
        try (XmlResourceParser parser = context.getResources().getXml(R.xml.appsdata)) {
            parse(storeId, parser, qrCodesResIds, iconsResIds, previewsResIds);
        }
        // The second resource sees appsById as the first pass left it, so its app elements with
        // known ids update those entries instead of creating new ones.
        try (XmlResourceParser parser = context.getResources().getXml(R.xml.apps)) {
            parse(storeId, parser, qrCodesResIds, iconsResIds, previewsResIds);
        }
    }
    
    /**
     * Walks the pull-parser events once. TEXT events collect into chars, which each start tag
     * resets, and the end tag of a field element copies the trimmed text into current. The
     * counters and current state are local, so default ids restart at 0 for each resource.
     */
    public final void parse(final int storeId,
                       final XmlResourceParser parser,
                       final HashMap<String, Integer> qrCodesResIds,
                       final HashMap<String, Integer> iconsResIds,
                       final HashMap<String, Integer> previewsResIds) throws IOException, XmlPullParserException {

        AppEntry current = null;
        AppGroup currentGroup = null;
        // Counters that supply default ids for group and app elements without an id attribute;
        // groupIdx also picks the header color.
        int groupIdx = 0;
        int appIdx = 0;
        int eventType = parser.getEventType();
        final StringBuilder chars = new StringBuilder();

        // Header colors, cycled by group position, so a fifth group reuses colors[0].
        final int[] colors = new int[]{
                Color.rgb(76, 217, 100),
                Color.rgb(255, 149, 0),
                Color.rgb(255, 45, 85),
                Color.rgb(90, 200, 250)
        };

        while (eventType != XmlPullParser.END_DOCUMENT) {
            // Clearing chars at every start tag means an element's text is read at its own end
            // tag, before a sibling can add to it.
            if (eventType == XmlPullParser.START_TAG) {
                // Inizio elemento
                chars.setLength(0);
                if ("group".equals(parser.getName())) {
                    // Crea un nuovo gruppo e lo usa come header
                    final AppEntry header = new AppEntry(parser.getAttributeValue(null, "title"));
                    header.color = colors[groupIdx % colors.length];
                    // groupIdx++ is evaluated as the default argument, so it advances for every
                    // group, with or without an id. Example: a third group with id 7 gets
                    // colors[2], and groupIdx becomes 3.
                    header.id = parser.getAttributeIntValue(null, "id", groupIdx++);
                    // Cerca il gruppo corrispondente
                    final int gid = header.id;
                    // A group id seen before, even in the other resource, keeps its first header
                    // object and color; only a non-null title replaces that header's title.
                    currentGroup = groups.get(gid);
                    if (currentGroup == null) {
                        // Inizializza il gruppo
                        currentGroup = new AppGroup();
                        currentGroup.groupHeader = header;
                        currentGroup.groupId = header.id;
                        // Aggiunge il gruppo
                        groups.put(currentGroup.groupId, currentGroup);
                    } else {
                        final String title = parser.getAttributeValue(null, "title");
                        if (title != null)
                            currentGroup.groupHeader.title = title;
                    }
                } else if (current != null && "androidid".equals(parser.getName())) {
                    // Read on the start tag of androidid. Only yes, in any case, sets the flag,
                    // and nothing here clears it.
                    final String attr = parser.getAttributeValue(null, "accessible");
                    if (attr != null && attr.equalsIgnoreCase("yes"))
                        current.accessible = true;
                } else if ("app".equals(parser.getName())) {
                    // Riusa l'app già caricata o ne crea una nuova abilitata
                    final int id = parser.getAttributeIntValue(null, "id", appIdx);
                    // Reuses an entry already in appsById, so a later element with the same id
                    // adds to or overwrites its fields. Without an id attribute the id is appIdx,
                    // the count of app elements seen so far in this resource.
                    current = appsById.get(id);
                    if (current == null) {
                        current = new AppEntry();
                        current.id = id;
                    }
                    String attr = parser.getAttributeValue(null, "enabled");
                    // Only no, in any case, disables the app. Without the attribute the previous
                    // value stays.
                    if (attr != null && attr.equalsIgnoreCase("no")) {
                        current.enabled = false;
                    }
                    appIdx++;
                }
            } else if (eventType == XmlPullParser.END_TAG) {
                // Fine elemento
                if (("app".equals(parser.getName()) && current != null && current.enabled)) {
                    // Aggiunge l'app corrente alla lista
                    final AppEntry tmp = appsById.get(current.id);
                    // An app with no titleeng falls back to its title when its element ends.
                    if (current.titleEng == null)
                        current.titleEng = current.title;
                    // Only the first completed, enabled element for an id is indexed and filed;
                    // later ones for that id just change fields.
                    if (tmp == null) {
                        appsById.put(current.id, current);
                        // Aggiunge al gruppo solo se disponibile nello store selezionato
                        if ((currentGroup != null && storeId == 0 && current.androidId != null && current.androidId.length() > 0) ||
                                (currentGroup != null && storeId == 1 && current.kindleId != null && current.kindleId.length() > 0)) {
                            // The app goes into the last group opened, since no end tag closes a
                            // group, and apps before any group are indexed but not filed. Store 0
                            // needs a non-empty androidId and store 1 a non-empty kindleId; any
                            // other storeId files nothing.
                            currentGroup.apps.add(current);
                        }
                    }
                    // Clearing current stops field tags that come after the app from writing into
                    // it.
                    current = null;
                } else if (current != null && "titleeng".equals(parser.getName())) {
                    // Titolo in inglese
                    current.titleEng = chars.toString().trim();
                } else if (current != null && "title".equals(parser.getName())) {
                    // Titolo
                    current.title = chars.toString().trim();
                } else if (current != null && "desc".equals(parser.getName())) {
                    // Descrizione
                    current.description = chars.toString().trim();
                } else if (current != null && "iosid".equals(parser.getName())) {
                    // Identificativo su Apple App Store
                    current.iosId = chars.toString().trim();
                } else if (current != null && "androidid".equals(parser.getName())) {
                    // Identificativo su Google Play Store
                    current.androidId = chars.toString().trim();
                } else if (current != null && "kindleid".equals(parser.getName())) {
                    // Identificativo su Amazon Store
                    current.kindleId = chars.toString().trim();
                } else if (current != null && "winphoneid".equals(parser.getName())) {
                    // Identificativo su Windows Phone Marketplace
                    current.winPhoneId = chars.toString().trim();
                } else if (current != null && "windowsid".equals(parser.getName())) {
                    // Identificativo su Microsoft Store
                    current.windowsId = chars.toString().trim();
                } else if (current != null && "osxid".equals(parser.getName())) {
                    // Identificativo su Apple Mac Store
                    current.osxId = chars.toString().trim();
                } else if (current != null && "free".equals(parser.getName())) {
                    chars.toString().equalsIgnoreCase("yes");
                } else if (current != null && "image".equals(parser.getName())) {
                    // Identificativo icona, cercato nella mappa delle icone
                    final String h = chars.toString().trim();
                    // An unmatched key leaves imageRes as it was, which is 0 for a new entry.
                    if (iconsResIds.containsKey(h))
                        current.imageRes = iconsResIds.get(h);
                } else if (current != null && "qrcode".equals(parser.getName())) {
                    // Identificativo QR-Code, cercato nella mappa dei QR-Code
                    final String h = chars.toString().trim();
                    if (qrCodesResIds.containsKey(h))
                        current.qrCodeRes = qrCodesResIds.get(h);
                } else if (current != null && "preview".equals(parser.getName())) {
                    // Identificativo immagine di anteprima, cercato nella mappa delle anteprime
                    final String h = chars.toString().trim();
                    if (previewsResIds.containsKey(h))
                        current.previewRes = previewsResIds.get(h);
                } else if (current != null && "url".equals(parser.getName())) {
                    // URL di riferimento
                    current.url = chars.toString().trim();
                }
            } else if (eventType == XmlPullParser.TEXT) {
                // Text can arrive in several TEXT events, so each one is appended rather than
                // assigned.
                chars.append(parser.getText());
            }

            // Prossimo evento nel documento XML
            eventType = parser.next();
        }
    }

    /**
     * Groups by id, kept across parse calls; their header entries are the ones AppsLoader puts
     * into apps.
     */
    public final SparseArray<AppGroup> groups = new SparseArray<>(5);
}

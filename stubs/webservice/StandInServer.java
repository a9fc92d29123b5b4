// Replacement for the app's web service, which can't be had here: a small HTTP server on loopback
// that answers the calls ApiClient posts to webservices/default.aspx (the field webMethod naming
// the call) from members, wallets, income, claims and withdrawals it keeps in memory, and serves
// the files that rows name (images, thumbnails, videos) from the data file's folder. Its content
// (news, videos, notifications, the level commission rates and the first members) comes from the
// data file named when it starts. Run: see README.md.
package webservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StandInServer {
    static final String SERVICE_PATH = "/webservices/default.aspx";

    static final class Member {
        int id;
        String code, name, mobile, email, password, token, deviceId;
        Member sponsor;
        boolean active;
        BigDecimal wallet = BigDecimal.ZERO;
    }

    /** A credit to a member's wallet: its own income (level 0) or commission from a level below. */
    static final class Credit {
        Member member;
        LocalDate date;
        BigDecimal amount;
        int level;
    }

    static final class Withdrawal {
        Member member;
        BigDecimal amount;
        String upi;
        LocalDate date;
        String status = "Pending";
    }

    private final HttpServer server;
    private final File folder;
    private final List<BigDecimal> levelRates = new ArrayList<>();
    private final JSONArray news, videos, notifications;
    private final List<Member> members = new ArrayList<>();
    private final List<Credit> credits = new ArrayList<>();
    private final List<Withdrawal> withdrawals = new ArrayList<>();
    private final Set<String> claims = new HashSet<>();
    private final Map<String, Map<String, String>> lastRequests = new HashMap<>();

    public StandInServer(File dataFile, int port) throws IOException, JSONException {
        folder = dataFile.getAbsoluteFile().getParentFile();
        JSONObject data = new JSONObject(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8));
        JSONArray rates = data.getJSONArray("levelRates");
        for (int i = 0; i < rates.length(); i++) {
            levelRates.add(new BigDecimal(rates.getString(i)));
        }
        news = data.getJSONArray("news");
        videos = data.getJSONArray("videos");
        notifications = data.getJSONArray("notifications");
        JSONArray first = data.getJSONArray("members");
        for (int i = 0; i < first.length(); i++) {
            JSONObject m = first.getJSONObject(i);
            Member member = newMember(m.getString("name"), m.getString("mobile"), m.getString("email"), m.getString("password"));
            member.code = m.getString("code");
            member.sponsor = m.has("sponsor") ? byCode(m.getString("sponsor")) : null;
            member.active = true;
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    public static void main(String[] args) throws Exception {
        StandInServer standIn = new StandInServer(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 8080);
        standIn.start();
        System.out.println("Web service stand-in at " + standIn.siteUrl() + " (service " + standIn.siteUrl()
                + SERVICE_PATH.substring(1) + ")");
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** The site URL, with its trailing slash; the service is webservices/default.aspx under it. */
    public String siteUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The fields of the last call of the given web method, or null if none came. */
    public synchronized Map<String, String> lastRequest(String webMethod) {
        return lastRequests.get(webMethod);
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] body;
        int status = 200;
        String type = "text/plain; charset=utf-8";
        String path = exchange.getRequestURI().getPath();
        if (path.equals(SERVICE_PATH) && exchange.getRequestMethod().equals("POST")) {
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String answer;
            try {
                answer = call(parseForm(form));
            } catch (JSONException e) {
                answer = "failed";
            }
            body = answer.getBytes(StandardCharsets.UTF_8);
        } else {
            File file = new File(folder, path).getCanonicalFile();
            if (file.isFile() && file.toPath().startsWith(folder.getCanonicalFile().toPath())) {
                body = Files.readAllBytes(file.toPath());
                String guessed = URLConnection.guessContentTypeFromName(file.getName());
                type = guessed == null ? "application/octet-stream" : guessed;
            } else {
                status = 404;
                body = "not found".getBytes(StandardCharsets.UTF_8);
            }
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> parseForm(String form) {
        Map<String, String> fields = new LinkedHashMap<>();
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int equals = pair.indexOf('=');
            String key = equals < 0 ? pair : pair.substring(0, equals);
            String value = equals < 0 ? "" : pair.substring(equals + 1);
            fields.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return fields;
    }

    synchronized String call(Map<String, String> p) throws JSONException {
        String method = String.valueOf(p.get("webMethod"));
        lastRequests.put(method, p);
        switch (method) {
            case "checkCustomerLogin": {
                Member m = byCode(p.get("userName"));
                if (m == null || !m.password.equals(p.get("password"))) {
                    return "failed";
                }
                return rows(row("MEMBER_ID", m.id, "MEMBER_CODE", m.code));
            }
            case "getSponsorDetails": {
                Member m = byCode(p.get("sponsor"));
                return m == null ? "wrong" : rows(row("MEMBER_ID", m.id, "MEMBER_NAME", m.name));
            }
            case "MemberRegistration":
                return register(p);
            case "updateMemberStatus": {
                Member m = byId(p.get("userName"));
                if (m == null) {
                    return "wrong";
                }
                m.active = true;
                return message("SUCCESS");
            }
            case "getMemberDetails": {
                Member m = byId(p.get("memberID"));
                if (m == null) {
                    return "wrong";
                }
                return rows(row("MEMBER_NAME", m.name, "MEMBER_EMAIL_ID", m.email, "MEMBER_CONTACT_NUMBER", m.mobile,
                        "MEMBER_CODE", m.code, "SPONSOR_CODE", m.sponsor == null ? "" : m.sponsor.code,
                        "SPONSOR_NAME", m.sponsor == null ? "" : m.sponsor.name));
            }
            case "UpdatePassword": {
                Member m = byId(p.get("memberID"));
                if (m == null) {
                    return message("Member not found");
                }
                if (!m.password.equals(p.get("oldPassword"))) {
                    return message("Old password is wrong");
                }
                m.password = p.get("newPassword");
                return message("SUCCESS");
            }
            case "getMemberNews":
                return items(news, p.get("ID"), "GALLERY_ID", "id", "GALLERY_TITLE", "title",
                        "GALLERY_DESCRIPTION", "description", "NEWS_DATE", "date", "CATEGORY_NAME", "category",
                        "GALLERY_IMAGE", "image");
            case "getVideos":
                return items(videos, p.get("ID"), "VIDEO_ID", "id", "VIDEO_TITLE", "title", "VIDEO_SRC", "src",
                        "VIDEO_THUMBNAIL", "thumbnail");
            case "getNotification":
                return items(notifications, p.get("id"), "MEMBER_PANEL_NEWS_ID", "id", "MEMBER_PANEL_NEWS_TITLE", "title",
                        "NOTIFICATION_DATE", "date", "MEMBER_PANEL_NEWS_DESCRIPTION", "description");
            case "distributeNewVideoIncome":
                return claim(byId(p.get("member")), p.get("ID"), p.get("type"));
            case "distributeAdsIncome": {
                Member m = byId(p.get("memberID"));
                BigDecimal amount = amount(p.get("amount"));
                String reason = m == null ? "Member not found" : amount == null ? "Invalid amount" : null;
                if (reason != null) {
                    return rows(row("RETURN_VALUE", 0, "RETURN_MSG", reason));
                }
                credit(m, amount);
                return rows(row("RETURN_VALUE", 1, "RETURN_MSG", "₹ " + text(amount) + " added to your wallet"));
            }
            case "getDailyBalance": {
                Member m = byId(p.get("memberID"));
                Map<LocalDate, BigDecimal> days = new TreeMap<>(Collections.reverseOrder());
                for (Credit c : credits) {
                    if (c.member == m) {
                        days.merge(c.date, c.amount, BigDecimal::add);
                    }
                }
                JSONArray rows = new JSONArray();
                for (Map.Entry<LocalDate, BigDecimal> day : days.entrySet()) {
                    rows.put(row("PENDING_MEMBER_COMMISSION_TOTAL_AMOUNT", text(day.getValue()), "WALLET_DATE", day.getKey().toString()));
                }
                return rows.toString();
            }
            case "getMemberLevelCommission":
                return levelCommission(byId(p.get("memberCode")));
            case "getDirectMember": {
                JSONArray rows = new JSONArray();
                for (Member m : level(byId(p.get("memberCode")), 1)) {
                    rows.put(row("MEMBER_NAME", m.name, "MEMBER_CONTACT_NUMBER", m.mobile, "IS_ACTIVE", m.active ? "Active" : "Inactive"));
                }
                return rows.toString();
            }
            case "walletBalance": {
                Member m = byId(p.get("password"));
                return m == null ? "wrong" : rows(row("WALLET_BALANCE", text(m.wallet)));
            }
            case "withdrawlRequest":
                return withdraw(byId(p.get("memberID")), amount(p.get("witthdrawAmount")), p.get("upiNumber"));
            case "withdrawList": {
                Member m = byId(p.get("memberCode"));
                JSONArray rows = new JSONArray();
                for (int i = withdrawals.size() - 1; i >= 0; i--) {
                    Withdrawal w = withdrawals.get(i);
                    if (w.member == m) {
                        rows.put(row("WITHDRAWL_REQUEST_AMOUNT", text(w.amount), "REQ_DATE", w.date.toString(), "WITHDRAW_STATUS", w.status));
                    }
                }
                return rows.toString();
            }
            case "getMemberDashboard":
                return dashboard(byId(p.get("memberID")));
            default:
                return "failed";
        }
    }

    private String register(Map<String, String> p) throws JSONException {
        Member sponsor = byId(p.get("sponsor"));
        if (sponsor == null) {
            return message("Invalid sponsor");
        }
        for (Member m : members) {
            if (m.mobile.equals(p.get("mobile"))) {
                return message("Mobile number is already registered");
            }
        }
        Member m = newMember(p.get("name"), p.get("mobile"), p.get("email"), p.get("password"));
        m.sponsor = sponsor;
        m.token = p.get("confirmPassword");
        m.deviceId = p.get("androidDeviceId");
        int number = 100000 + m.id;
        while (byCode("BI" + number) != null) {
            number++;
        }
        m.code = "BI" + number;
        return rows(row("RETURN_MSG", "SUCCESS", "MEMBER_ID", m.id, "MEMBER_CODE", m.code));
    }

    private String claim(Member m, String itemId, String type) throws JSONException {
        JSONArray items = "2".equals(type) ? videos : "3".equals(type) ? news : null;
        JSONObject item = null;
        for (int i = 0; items != null && i < items.length(); i++) {
            if (items.getJSONObject(i).getString("id").equals(itemId)) {
                item = items.getJSONObject(i);
            }
        }
        if (m == null) {
            return message("Member not found");
        }
        if (item == null) {
            return message("Item not found");
        }
        if (!claims.add(m.id + "/" + type + "/" + itemId)) {
            return message("Reward already claimed");
        }
        BigDecimal reward = new BigDecimal(item.getString("reward"));
        credit(m, reward);
        return rows(row("RETURN_MSG", "SUCCESS", "REWARD_AMOUNT", text(reward)));
    }

    /** Credits the member's income, and each sponsor up the chain its level's commission on it. */
    private void credit(Member m, BigDecimal amount) {
        addCredit(m, amount, 0);
        Member sponsor = m.sponsor;
        for (int level = 1; level <= levelRates.size() && sponsor != null; level++, sponsor = sponsor.sponsor) {
            addCredit(sponsor, amount.multiply(levelRates.get(level - 1)).divide(BigDecimal.valueOf(100)), level);
        }
    }

    private void addCredit(Member m, BigDecimal amount, int level) {
        m.wallet = m.wallet.add(amount);
        Credit c = new Credit();
        c.member = m;
        c.date = LocalDate.now();
        c.amount = amount;
        c.level = level;
        credits.add(c);
    }

    private String levelCommission(Member m) throws JSONException {
        if (m == null) {
            return "failed";
        }
        JSONArray rows = new JSONArray();
        for (int level = 1; level <= levelRates.size(); level++) {
            int active = 0, inactive = 0;
            for (Member below : level(m, level)) {
                if (below.active) {
                    active++;
                } else {
                    inactive++;
                }
            }
            BigDecimal earned = BigDecimal.ZERO;
            for (Credit c : credits) {
                if (c.member == m && c.level == level) {
                    earned = earned.add(c.amount);
                }
            }
            rows.put(row("MEMBER_COMMISSION_LEVEL", "Level " + level, "MEMBER_COUNT", active,
                    "MEMBER_DEL_COUNT", inactive, "MEMBER_COMMISSION_AMOUNT", text(earned)));
        }
        return rows.toString();
    }

    private String withdraw(Member m, BigDecimal amount, String upi) throws JSONException {
        String answer;
        if (m == null) {
            answer = "Member not found";
        } else if (amount == null) {
            answer = "Invalid amount";
        } else if (m.wallet.compareTo(amount) < 0) {
            answer = "Insufficient wallet balance";
        } else {
            m.wallet = m.wallet.subtract(amount);
            Withdrawal w = new Withdrawal();
            w.member = m;
            w.amount = amount;
            w.upi = upi;
            w.date = LocalDate.now();
            withdrawals.add(w);
            answer = "Withdrawal request of ₹ " + text(amount) + " received";
        }
        return rows(row("RETURN_STRING", answer));
    }

    private String dashboard(Member m) throws JSONException {
        if (m == null) {
            return "wrong";
        }
        int network = 0;
        for (int depth = 1, size; (size = level(m, depth).size()) > 0; depth++) {
            network += size;
        }
        BigDecimal withdrawn = BigDecimal.ZERO;
        for (Withdrawal w : withdrawals) {
            if (w.member == m) {
                withdrawn = withdrawn.add(w.amount);
            }
        }
        BigDecimal month = BigDecimal.ZERO;
        LocalDate today = LocalDate.now();
        for (Credit c : credits) {
            if (c.member == m && c.date.getYear() == today.getYear() && c.date.getMonth() == today.getMonth()) {
                month = month.add(c.amount);
            }
        }
        return rows(row("WALLET_BALANCE", text(m.wallet), "NETWORK_COUNT", network,
                "WITHDRAW_AMOUNT", text(withdrawn), "MONTHLY_INCOME", text(month)));
    }

    /** The members exactly depth sponsor steps below m. */
    private List<Member> level(Member m, int depth) {
        List<Member> current = new ArrayList<>();
        if (m != null) {
            current.add(m);
        }
        for (int i = 0; i < depth; i++) {
            List<Member> next = new ArrayList<>();
            for (Member candidate : members) {
                if (current.contains(candidate.sponsor)) {
                    next.add(candidate);
                }
            }
            current = next;
        }
        return current;
    }

    private Member newMember(String name, String mobile, String email, String password) {
        Member m = new Member();
        m.id = members.size() + 1;
        m.name = name;
        m.mobile = mobile;
        m.email = email;
        m.password = password;
        members.add(m);
        return m;
    }

    private Member byCode(String code) {
        for (Member m : members) {
            if (m.code != null && m.code.equalsIgnoreCase(code)) {
                return m;
            }
        }
        return null;
    }

    private Member byId(String id) {
        for (Member m : members) {
            if (String.valueOf(m.id).equals(id)) {
                return m;
            }
        }
        return null;
    }

    /** All items as rows for an empty id, else the one with that id; "wrong" when there is none. */
    private static String items(JSONArray items, String id, String... columns) throws JSONException {
        JSONArray rows = new JSONArray();
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            if (id == null || id.isEmpty() || item.getString("id").equals(id)) {
                JSONObject row = new JSONObject();
                for (int c = 0; c < columns.length; c += 2) {
                    row.put(columns[c], item.getString(columns[c + 1]));
                }
                rows.put(row);
            }
        }
        return rows.length() == 0 ? "wrong" : rows.toString();
    }

    private static BigDecimal amount(String text) {
        try {
            BigDecimal amount = new BigDecimal(text);
            return amount.signum() > 0 ? amount : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String text(BigDecimal amount) {
        return amount.signum() == 0 ? "0" : amount.stripTrailingZeros().toPlainString();
    }

    private static JSONObject row(Object... keysAndValues) throws JSONException {
        JSONObject row = new JSONObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            row.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return row;
    }

    private static String rows(JSONObject row) {
        return new JSONArray().put(row).toString();
    }

    private static String message(String returnMessage) throws JSONException {
        return rows(row("RETURN_MSG", returnMessage));
    }
}

/*
 * Stand-in for the institute's API server that the app reaches through ApiService (base URL
 * string resource api_base_url, http://127.0.0.1:18765/). It answers the same relative paths
 * (user/social_login, batches/get_notes, ...) with the {"status", "message", "data"} JSON that the
 * activities parse. Users, auth keys, profiles, uploaded pictures and resumes, and career
 * applications are kept in memory (uploaded files in a temp folder that it serves under /uploads/).
 * The institute's own content (banners, gallery, achievements, staff, contacts, notifications,
 * batches, notes, app settings) is read from one data file, stubs/server/data.json (or the path in
 * the system property stubserver.data); the images and PDFs it names are served from the files/
 * folder beside it under /files/. Listens on 127.0.0.1 only.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubApiServer {

    private static final int DEFAULT_PORT = 18765;

    private static HttpServer server;
    private static File uploadDir;
    private static int uploadCount;
    private static final List<JsonObject> users = new ArrayList<>();
    private static final List<JsonObject> careerApplications = new ArrayList<>();

    // Profile fields a user record keeps, all as strings; subject is a comma list.
    private static final String[] PROFILE_FIELDS = {"medium", "gender", "address", "user_name", "latitude",
            "longitude", "profile_pic", "country", "city", "state", "date_of_birth", "edu_board",
            "qualification", "subject"};
    private static final String[] DEVICE_FIELDS = {"app_version", "device_id", "device_version", "device_type",
            "device_token"};

    public static synchronized void start(int port) {
        if (server != null) {
            return;
        }
        try {
            uploadDir = Files.createTempDirectory("stubserver-uploads").toFile();
            server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        users.clear();
        careerApplications.clear();
        uploadCount = 0;
        server.createContext("/", StubApiServer::handle);
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        start(port);
        System.out.println("Stub API server on http://127.0.0.1:" + port + "/ (data: " + dataFile().getAbsolutePath() + ")");
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- request dispatch

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                sendFile(exchange, new File(filesDir(), new File(path.substring("/files/".length())).getName()));
                return;
            }
            if (path.startsWith("/uploads/")) {
                sendFile(exchange, new File(uploadDir, new File(path.substring("/uploads/".length())).getName()));
                return;
            }
            Request request = readRequest(exchange);
            JsonObject reply;
            switch (path) {
                case "/user/social_login":
                    reply = socialLogin(request);
                    break;
                case "/user/user_register_by_phno":
                    reply = registerByPhone(request);
                    break;
                case "/user/get_userdetailbyauth":
                    reply = userDetailByAuth(request);
                    break;
                case "/user/update_profile":
                    reply = updateProfile(request);
                    break;
                case "/user/upload_userimage":
                    reply = uploadUserImage(request);
                    break;
                case "/user/upload_careeruser_profileimage":
                    reply = uploadCareerProfileImage(request);
                    break;
                case "/user/upload_user_resume":
                    reply = uploadUserResume(request);
                    break;
                case "/user/add_user_career":
                    reply = addUserCareer(request);
                    break;
                case "/user/get_appication_data":
                    reply = applicationData(request);
                    break;
                case "/user/get_bannerimage_data":
                    reply = listReply("banners", "No banner images available");
                    break;
                case "/batches/get_gallery":
                    reply = listReply("gallery", "No gallery images available");
                    break;
                case "/batches/get_achivements":
                    reply = listReply("achievements", "No achievements available");
                    break;
                case "/user/get_contactus":
                    reply = listReply("contacts", "No contact details available");
                    break;
                case "/user/get_notification":
                    reply = listReply("notifications", "No notification available");
                    break;
                case "/user/get_our_staff":
                    reply = listReply("staff", "No staff details available");
                    break;
                case "/batches/get_running_batch":
                    reply = filteredListReply(request, "batches", "No running batches");
                    break;
                case "/batches/get_notes":
                    reply = filteredListReply(request, "notes", "No notes available");
                    break;
                default:
                    sendJson(exchange, 404, failure("Unknown path " + path));
                    return;
            }
            sendJson(exchange, 200, reply);
        } catch (Exception e) {
            e.printStackTrace();
            sendJson(exchange, 500, failure("Server error: " + e));
        }
    }

    // ---------------------------------------------------------------- users

    private static synchronized JsonObject socialLogin(Request request) {
        String socialId = request.field("social_id");
        if (socialId.isEmpty()) {
            return failure("social_id is required");
        }
        JsonObject user = findUser("social_id", socialId);
        boolean isNew = user == null;
        if (isNew) {
            user = newUser("1");
            user.addProperty("social_id", socialId);
            for (String name : new String[]{"user_name", "profile_pic", "gender", "date_of_birth"}) {
                user.addProperty(name, request.field(name));
            }
            users.add(user);
        }
        return signIn(user, request, isNew);
    }

    private static synchronized JsonObject registerByPhone(Request request) {
        String phoneNumber = request.field("phone_number");
        if (phoneNumber.isEmpty()) {
            return failure("phone_number is required");
        }
        JsonObject user = findUser("phone_number", phoneNumber);
        boolean isNew = user == null;
        if (isNew) {
            user = newUser("0");
            user.addProperty("phone_number", phoneNumber);
            users.add(user);
        }
        return signIn(user, request, isNew);
    }

    private static JsonObject newUser(String isSocial) {
        JsonObject user = new JsonObject();
        for (String name : PROFILE_FIELDS) {
            user.addProperty(name, "");
        }
        user.addProperty("is_social", isSocial);
        return user;
    }

    // Every sign-in gives the user a new auth_key; the previous one stops working.
    private static JsonObject signIn(JsonObject user, Request request, boolean isNew) {
        user.addProperty("auth_key", UUID.randomUUID().toString().replace("-", ""));
        for (String name : DEVICE_FIELDS) {
            if (request.fields.containsKey(name)) {
                user.addProperty(name, request.field(name));
            }
        }
        return success(null, userData(user, isNew));
    }

    private static synchronized JsonObject userDetailByAuth(Request request) {
        JsonObject user = findUser("auth_key", request.field("auth_key"));
        if (user == null) {
            return failure("Invalid auth key. Please sign in again.");
        }
        return success(null, userData(user, false));
    }

    private static synchronized JsonObject updateProfile(Request request) {
        JsonObject user = findUser("auth_key", request.field("auth_key"));
        if (user == null) {
            return failure("Invalid auth key. Please sign in again.");
        }
        for (String name : PROFILE_FIELDS) {
            if (request.fields.containsKey(name)) {
                user.addProperty(name, request.field(name));
            }
        }
        return success("Profile updated", userData(user, false));
    }

    private static synchronized JsonObject uploadUserImage(Request request) {
        JsonObject user = findUser("auth_key", request.field("auth_key"));
        if (user == null) {
            return failure("Invalid auth key. Please sign in again.");
        }
        UploadedFile file = request.files.get("profile_pic");
        if (file == null) {
            return failure("profile_pic file is missing");
        }
        String url = baseUrl() + "uploads/" + keep(file);
        user.addProperty("profile_pic", url);
        JsonObject data = new JsonObject();
        data.addProperty("url", url);
        return success("Image uploaded", data);
    }

    private static JsonObject userData(JsonObject user, boolean isNew) {
        JsonObject data = new JsonObject();
        data.addProperty("auth_key", user.get("auth_key").getAsString());
        data.addProperty("is_social", user.get("is_social").getAsString());
        for (String name : PROFILE_FIELDS) {
            if (!name.equals("subject")) {
                data.addProperty(name, user.get(name).getAsString());
            }
        }
        JsonArray subjects = new JsonArray();
        for (String subjectName : user.get("subject").getAsString().split(",")) {
            if (!subjectName.trim().isEmpty()) {
                JsonObject subject = new JsonObject();
                subject.addProperty("subject_name", subjectName.trim());
                subjects.add(subject);
            }
        }
        data.add("subject", subjects);
        data.addProperty("is_new_user", isNew ? "YES" : "NO");
        return data;
    }

    private static JsonObject findUser(String key, String value) {
        for (JsonObject user : users) {
            if (user.has(key) && user.get(key).getAsString().equals(value)) {
                return user;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- career

    private static synchronized JsonObject uploadCareerProfileImage(Request request) {
        UploadedFile file = request.files.get("profile_pic");
        if (file == null) {
            return failure("profile_pic file is missing");
        }
        String imageName = keep(file);
        JsonObject data = new JsonObject();
        data.addProperty("url", baseUrl() + "uploads/" + imageName);
        data.addProperty("image_name", imageName);
        return success("Image uploaded", data);
    }

    private static synchronized JsonObject uploadUserResume(Request request) {
        UploadedFile file = request.files.get("resume");
        if (file == null) {
            return failure("resume file is missing");
        }
        JsonObject data = new JsonObject();
        data.addProperty("resume", baseUrl() + "uploads/" + keep(file));
        return success("Resume uploaded", data);
    }

    // The picture (image) is optional; every other field, the resume included, is required.
    private static synchronized JsonObject addUserCareer(Request request) {
        List<String> missing = new ArrayList<>();
        for (String name : new String[]{"fullname", "qualification", "email", "phone_number", "post_name", "gender",
                "resume"}) {
            if (request.field(name).trim().isEmpty()) {
                missing.add(name);
            }
        }
        if (!missing.isEmpty()) {
            return failure("Please provide: " + String.join(", ", missing));
        }
        JsonObject application = new JsonObject();
        for (String name : new String[]{"image", "fullname", "qualification", "email", "phone_number", "post_name",
                "gender", "resume"}) {
            application.addProperty(name, request.field(name));
        }
        application.addProperty("created_on", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        careerApplications.add(application);
        return success("Thank you " + request.field("fullname") + ", your application for the post of "
                + request.field("post_name") + " has been received. We will contact you soon.", null);
    }

    // ---------------------------------------------------------------- institute content

    private static JsonObject applicationData(Request request) throws IOException {
        JsonObject settings = readData().getAsJsonObject("app_settings");
        String currentVersion = settings.get("current_app_version").getAsString();
        JsonObject data = new JsonObject();
        data.addProperty("latitude", settings.get("latitude").getAsString());
        data.addProperty("longitude", settings.get("longitude").getAsString());
        data.addProperty("update_required", compareVersions(request.field("app_version"), currentVersion) < 0 ? 1 : 0);
        data.addProperty("mendatory", settings.get("mendatory").getAsInt());
        data.addProperty("update_message", settings.get("update_message").getAsString());
        return success(null, data);
    }

    private static JsonObject listReply(String key, String emptyMessage) throws IOException {
        JsonArray items = withServerUrls(readData().getAsJsonArray(key)).getAsJsonArray();
        if (items.size() == 0) {
            return failure(emptyMessage);
        }
        return success(null, items);
    }

    // Keeps the items whose "class" has the same digits as the sent class ("11" matches "11th")
    // and whose "subject" is in the sent comma list, spaces ignored ("Physics,Chemistry,Maths").
    private static JsonObject filteredListReply(Request request, String key, String emptyMessage) throws IOException {
        String classDigits = request.field("class").replaceAll("[^0-9]", "");
        List<String> subjects = new ArrayList<>();
        for (String subject : request.field("subject").split(",")) {
            if (!subject.trim().isEmpty()) {
                subjects.add(subject.replace(" ", "").toLowerCase());
            }
        }
        JsonArray matching = new JsonArray();
        for (JsonElement element : readData().getAsJsonArray(key)) {
            JsonObject item = element.getAsJsonObject();
            if (!classDigits.isEmpty()
                    && item.get("class").getAsString().replaceAll("[^0-9]", "").equals(classDigits)
                    && subjects.contains(item.get("subject").getAsString().replace(" ", "").toLowerCase())) {
                matching.add(withServerUrls(item));
            }
        }
        if (matching.size() == 0) {
            return failure(emptyMessage + " for class " + request.field("class") + " and subject "
                    + request.field("subject"));
        }
        return success(null, matching);
    }

    // Copy of the element in which every relative "..._url" value names a file under /files/.
    private static JsonElement withServerUrls(JsonElement element) {
        JsonElement copy = element.deepCopy();
        rewriteUrls(copy);
        return copy;
    }

    private static void rewriteUrls(JsonElement element) {
        if (element.isJsonArray()) {
            for (JsonElement child : element.getAsJsonArray()) {
                rewriteUrls(child);
            }
        } else if (element.isJsonObject()) {
            JsonObject object = element.getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
                JsonElement value = entry.getValue();
                if (entry.getKey().endsWith("_url") && value.isJsonPrimitive()
                        && !value.getAsString().isEmpty() && !value.getAsString().startsWith("http")) {
                    entry.setValue(new JsonPrimitive(baseUrl() + "files/" + value.getAsString()));
                } else {
                    rewriteUrls(value);
                }
            }
        }
    }

    // Compares dotted versions part by part as numbers: "1.9" < "1.10", "" counts as 0.
    private static int compareVersions(String first, String second) {
        String[] firstParts = first.split("\\.");
        String[] secondParts = second.split("\\.");
        for (int i = 0; i < Math.max(firstParts.length, secondParts.length); i++) {
            long a = i < firstParts.length ? versionNumber(firstParts[i]) : 0;
            long b = i < secondParts.length ? versionNumber(secondParts[i]) : 0;
            if (a != b) {
                return a < b ? -1 : 1;
            }
        }
        return 0;
    }

    private static long versionNumber(String part) {
        String digits = part.replaceAll("[^0-9]", "");
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }

    private static File dataFile() {
        String property = System.getProperty("stubserver.data");
        return new File(property != null ? property : "stubs/server/data.json");
    }

    private static File filesDir() {
        return new File(dataFile().getAbsoluteFile().getParentFile(), "files");
    }

    private static JsonObject readData() throws IOException {
        return new JsonParser().parse(new String(Files.readAllBytes(dataFile().toPath()), StandardCharsets.UTF_8))
                .getAsJsonObject();
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private static String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private static JsonObject success(String message, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", true);
        reply.addProperty("message", message != null ? message : "Success");
        if (data != null) {
            reply.add("data", data);
        }
        return reply;
    }

    private static JsonObject failure(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", false);
        reply.addProperty("message", message);
        return reply;
    }

    // Writes the upload into the upload folder under a new unique name and returns that name.
    private static String keep(UploadedFile file) {
        uploadCount++;
        String name = System.currentTimeMillis() + "_" + uploadCount + "_"
                + file.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        try {
            Files.write(new File(uploadDir, name).toPath(), file.content);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return name;
    }

    private static void sendJson(HttpExchange exchange, int code, JsonObject reply) throws IOException {
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void sendFile(HttpExchange exchange, File file) throws IOException {
        if (!file.isFile()) {
            sendJson(exchange, 404, failure("No such file " + file.getName()));
            return;
        }
        String name = file.getName().toLowerCase();
        String type = name.endsWith(".png") ? "image/png"
                : name.endsWith(".jpg") || name.endsWith(".jpeg") ? "image/jpeg"
                : name.endsWith(".pdf") ? "application/pdf" : "application/octet-stream";
        byte[] bytes = Files.readAllBytes(file.toPath());
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static class UploadedFile {
        final String fileName;
        final byte[] content;

        UploadedFile(String fileName, byte[] content) {
            this.fileName = fileName;
            this.content = content;
        }
    }

    // Text fields and uploaded files of one request, from a JSON or a multipart/form-data body.
    private static class Request {
        final Map<String, String> fields = new HashMap<>();
        final Map<String, UploadedFile> files = new HashMap<>();

        String field(String name) {
            String value = fields.get(name);
            return value != null ? value : "";
        }
    }

    private static Request readRequest(HttpExchange exchange) throws IOException {
        Request request = new Request();
        byte[] body = exchange.getRequestBody().readAllBytes();
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null && contentType.toLowerCase().startsWith("multipart/form-data")) {
            Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
            if (boundary.find()) {
                parseMultipart(body, boundary.group(1), request);
            }
        } else if (body.length > 0) {
            JsonElement json = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
            if (json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) {
                    if (entry.getValue().isJsonPrimitive()) {
                        request.fields.put(entry.getKey(), entry.getValue().getAsString());
                    }
                }
            }
        }
        return request;
    }

    private static void parseMultipart(byte[] body, String boundary, Request request) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int position = indexOf(body, delimiter, 0);
        while (position >= 0) {
            int partStart = position + delimiter.length;
            if (partStart + 1 >= body.length || (body[partStart] == '-' && body[partStart + 1] == '-')) {
                break;
            }
            partStart += 2;
            int next = indexOf(body, delimiter, partStart);
            int headersEnd = indexOf(body, headerEnd, partStart);
            if (next < 0 || headersEnd < 0 || headersEnd > next) {
                break;
            }
            String headers = new String(body, partStart, headersEnd - partStart, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headersEnd + headerEnd.length, next - 2);
            String name = headerParameter(headers, "(?:^|[;\\s])name");
            String fileName = headerParameter(headers, "filename");
            if (name != null) {
                if (fileName != null) {
                    request.files.put(name, new UploadedFile(fileName, content));
                } else {
                    request.fields.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            position = next;
        }
    }

    private static String headerParameter(String headers, String parameterPattern) {
        Matcher matcher = Pattern.compile(parameterPattern + "=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE).matcher(headers);
        return matcher.find() ? matcher.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}

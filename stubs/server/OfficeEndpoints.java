// Stand-in for the backend's approval system (lnoa/...): PDF records ("pdfData" {id, value: the
// file's url}), approval steps ("process" {id, processId, title, status, sign, content, opinion})
// and the signature it keeps for each user (the one of their last approval, "setting"
// "sign-USERID").
// seed() puts one PDF (written with OpenPDF) and one approval step there, and a My-page menu
// element whose rows open them by app link (bdy://route/pdf, bdy://route/sign).
// The start registers it: OfficeEndpoints.register(server), then OfficeEndpoints.seed(server, host).
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfWriter;

import java.io.ByteArrayOutputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public final class OfficeEndpoints {

    private OfficeEndpoints() {
    }

    public static void register(StandInServer server) {
        Store store = server.getStore();
        server.route("POST", "lnoa/api/fileData/updateDataIos", (p, body) -> {
            JsonObject data = StandInServer.parseObject(body);
            String id = data == null || !data.has("id") ? null : data.get("id").getAsString();
            if (id == null || store.get("pdfData", id) == null) {
                return StandInServer.result(404, "记录不存在", null);
            }
            store.save("pdfData", data);
            return StandInServer.ok(null);
        });
        server.route("GET", "lnoa/app/original/getSign", (p, body) -> {
            JsonObject kept = store.get("setting", "sign-" + StandInServer.currentUserId(store));
            JsonObject sign = new JsonObject();
            sign.addProperty("sign", kept == null ? "" : kept.get("sign").getAsString());
            return StandInServer.ok(sign);
        });
        server.route("POST", "lnoa/app/process/approve", (p, body) -> {
            JsonObject check = StandInServer.parseObject(body);
            JsonObject step = check == null || !check.has("id") ? null : store.get("process", check.get("id").getAsString());
            if (step == null || !step.get("processId").equals(check.get("processId"))) {
                return StandInServer.result(404, "审批不存在", null);
            }
            if (!check.has("sign") || check.get("sign").getAsString().isEmpty()) {
                return StandInServer.result(400, "缺少签名", null);
            }
            for (String key : new String[]{"sign", "content", "opinion"}) {
                step.add(key, check.get(key));
            }
            step.addProperty("status", "approved");
            store.save("process", step);
            JsonObject kept = new JsonObject();
            kept.addProperty("id", "sign-" + StandInServer.currentUserId(store));
            kept.add("sign", check.get("sign"));
            store.save("setting", kept);
            return StandInServer.ok(null);
        });
    }

    /** One PDF to mark up and one step to approve, reached from a My-page menu; host: the server's. */
    public static void seed(StandInServer server, String host) {
        Store store = server.getStore();
        JsonObject file = UploadEndpoints.save(store, host, "notice.pdf", samplePdf(), 0, 0);
        JsonObject pdf = new JsonObject();
        pdf.addProperty("value", file.get("url").getAsString());
        pdf = store.save("pdfData", pdf);
        JsonObject step = new JsonObject();
        step.addProperty("processId", "p1");
        step.addProperty("title", "请假审批");
        step = store.save("process", step);

        JsonArray rows = new JsonArray();
        rows.add(row("圈批修改", "bdy://route/pdf?pdf=" + URLEncoder.encode(new Gson().toJson(pdf), StandardCharsets.UTF_8)));
        rows.add(row("审批签字", "bdy://route/sign?id=" + step.get("id").getAsString() + "&processId=p1"));
        JsonObject config = new JsonObject();
        config.add("menu_ids", rows);
        JsonObject element = new JsonObject();
        element.addProperty("title", "办公");
        element.addProperty("config", config.toString());
        store.save("element", element);
    }

    private static JsonObject row(String title, String link) {
        JsonObject row = new JsonObject();
        row.addProperty("icon", "");
        row.addProperty("title", title);
        row.addProperty("link", link);
        return row;
    }

    private static byte[] samplePdf() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Document document = new Document();
        PdfWriter.getInstance(document, out);
        document.open();
        document.add(new Paragraph("Notice"));
        document.close();
        return out.toByteArray();
    }
}

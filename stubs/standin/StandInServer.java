package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.function.Function;

/**
 * Stand-in for the app's backend, which can't be had here: a small HTTP server on this machine
 * holding one user's sign state in memory. JSON in, JSON out; every answer is computed from state.
 * It also serves the step page, which reports its height through the app's JS bridge.
 */
public class StandInServer {

    private static final String STEP_PAGE = "<!DOCTYPE html><html><body><h1>Steps today</h1>"
            + "<script>if (window.stepBridge) stepBridge.onPageHeight(document.body.scrollHeight);</script>"
            + "</body></html>";

    private final HttpServer http;
    private int dayOffset;
    private LocalDate lastSignDay;
    private int signCount;
    private int todayReward;
    private boolean doubled;
    private boolean reminderOpen;
    private int showExitAd = 1;

    /** serves the API under baseUrl and the step page at stepPageUrl (same host and port) */
    public StandInServer(String baseUrl, String stepPageUrl) throws IOException {
        URI base = URI.create(baseUrl);
        http = HttpServer.create(new InetSocketAddress(base.getHost(), base.getPort()), 0);
        String prefix = base.getPath();
        route(prefix + "sign/sign", body -> sign());
        route(prefix + "sign/info", body -> info());
        route(prefix + "sign/reminder", this::reminder);
        route(prefix + "sign/showAd", body -> showAd());
        route(prefix + "sign/double", body -> doubleReward());
        http.createContext(URI.create(stepPageUrl).getPath(), exchange -> {
            byte[] page = STEP_PAGE.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(200, page.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(page);
            }
        });
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    /** moves the server's calendar on by a day */
    public synchronized void nextDay() {
        dayOffset++;
    }

    /** whether the sign award dialog's exit ad shows: 1 yes, 0 no */
    public synchronized void setShowExitAd(int isShow) {
        showExitAd = isShow;
    }

    private LocalDate today() {
        return LocalDate.now().plusDays(dayOffset);
    }

    /** signs today once: day 1..7 of the cycle, reward 10 x day; 0 when today is signed already */
    public synchronized JSONObject sign() {
        int reward = 0;
        if (!today().equals(lastSignDay)) {
            lastSignDay = today();
            signCount = signCount % 7 + 1;
            todayReward = 10 * signCount;
            doubled = false;
            reward = todayReward;
        }
        JSONObject answer = new JSONObject();
        answer.put("reward", reward);
        answer.put("signDay", signCount);
        return answer;
    }

    private synchronized JSONObject info() {
        JSONObject answer = new JSONObject();
        answer.put("signCount", signCount);
        answer.put("receiveCoupon", false);
        answer.put("signReminderStatus", reminderOpen);
        return answer;
    }

    private synchronized JSONObject reminder(JSONObject body) {
        reminderOpen = body.getBooleanValue("open");
        JSONObject answer = new JSONObject();
        answer.put("open", reminderOpen);
        return answer;
    }

    private synchronized JSONObject showAd() {
        JSONObject answer = new JSONObject();
        answer.put("isShow", showExitAd);
        return answer;
    }

    private synchronized JSONObject doubleReward() {
        if (!today().equals(lastSignDay)) {
            throw new IllegalStateException("today is not signed");
        }
        if (doubled) {
            throw new IllegalStateException("today's reward is doubled already");
        }
        doubled = true;
        JSONObject answer = new JSONObject();
        answer.put("coin", todayReward);
        return answer;
    }

    private void route(String path, Function<JSONObject, JSONObject> handler) {
        http.createContext(path, exchange -> {
            int status = 200;
            JSONObject answer;
            try {
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                answer = handler.apply(body.isEmpty() ? new JSONObject() : JSON.parseObject(body));
            } catch (RuntimeException e) {
                status = 400;
                answer = new JSONObject();
                answer.put("error", e.getMessage());
            }
            byte[] bytes = answer.toJSONString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
    }
}

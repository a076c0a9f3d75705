#!/usr/bin/env python3
"""Stand-in for the company's call server (which can't be had here): serves the app's three calls.

    python3 stubs/server.py PORT [DATA_FILE]

Listens on 127.0.0.1:PORT. DATA_FILE (default: data.json beside this file) holds the employees and
their calls. POST /api/login, POST /api/sims and GET /api/my-report?days=N | ?from=&to= (yyyy-MM-dd,
UTC days, both included); every call but login needs "Authorization: Bearer <token>".
"""
import json
import sys
from collections import Counter
from datetime import date, datetime, timedelta, timezone
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from pathlib import Path
from urllib.parse import parse_qs, urlparse


def load(path):
    return json.loads(Path(path).read_text(encoding="utf-8"))["employees"]


def started(call):
    return datetime.fromisoformat(call["startedAt"].replace("Z", "+00:00")).astimezone(timezone.utc)


def report(calls, first, last):
    """Totals, per-day counts and the calls (newest first) of the UTC days first..last."""
    picked = sorted((c for c in calls if first <= started(c).date() <= last), key=started, reverse=True)
    days = Counter(started(c).date().isoformat() for c in picked)
    answered = sum(1 for c in picked if c["answered"])
    incoming = sum(1 for c in picked if c["direction"] == "in")
    return {
        "totals": {
            "total": len(picked),
            "answered": answered,
            "missed": len(picked) - answered,
            "incoming": incoming,
            "outgoing": len(picked) - incoming,
            "durationSec": sum(c["durationSec"] for c in picked),
            "withAudio": sum(1 for c in picked if c.get("audioUrl")),
        },
        "byDay": [{"day": d, "total": n} for d, n in sorted(days.items())],
        "calls": picked,
    }


class Handler(BaseHTTPRequestHandler):
    employees = []

    def reply(self, code, body):
        data = json.dumps(body, ensure_ascii=False).encode()
        self.send_response(code)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def employee(self):
        token = self.headers.get("Authorization", "").removeprefix("Bearer ")
        return next((e for e in self.employees if token and e["token"] == token), None)

    def body(self):
        return json.loads(self.rfile.read(int(self.headers.get("Content-Length") or 0)) or b"{}")

    def do_POST(self):
        path = urlparse(self.path).path
        if path == "/api/login":
            req = self.body()
            e = next((e for e in self.employees
                      if e["login"] == req.get("login") and e["password"] == req.get("password")), None)
            if e is None:
                return self.reply(200, {"ok": False})
            return self.reply(200, {"ok": True, "token": e["token"], "company": e["company"],
                                    "employeeName": e["name"], "employeePhone": e["phone"]})
        if path != "/api/sims":
            return self.reply(404, {"error": "not found"})
        e = self.employee()
        if e is None:
            return self.reply(401, {"error": "unknown token"})
        req = self.body()
        e["sims"], e["allowedSims"] = req.get("sims", []), req.get("allowedSims")
        return self.reply(200, {"ok": True, "employeePhone": e["phone"]})

    def do_GET(self):
        url = urlparse(self.path)
        if url.path != "/api/my-report":
            return self.reply(404, {"error": "not found"})
        e = self.employee()
        if e is None:
            return self.reply(401, {"error": "unknown token"})
        q = {k: v[0] for k, v in parse_qs(url.query).items()}
        try:
            if "days" in q:
                last = datetime.now(timezone.utc).date()
                first = last - timedelta(days=int(q["days"]) - 1)
            else:
                first, last = date.fromisoformat(q["from"]), date.fromisoformat(q["to"])
        except (KeyError, ValueError):
            return self.reply(400, {"error": "days, or from and to, are needed"})
        return self.reply(200, report(e["calls"], first, last))


def main():
    if len(sys.argv) < 2:
        sys.exit(__doc__)
    Handler.employees = load(sys.argv[2] if len(sys.argv) > 2 else Path(__file__).with_name("data.json"))
    server = ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1])), Handler)
    print(f"Stand-in call server on http://127.0.0.1:{sys.argv[1]}", flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()

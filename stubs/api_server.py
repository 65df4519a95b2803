#!/usr/bin/env python3
"""Stand-in for the football and news API server, which can't be had here.
Usage: python3 stubs/api_server.py DATA.json [PORT]   (PORT defaults to 8080, as api_url)
Serves the four endpoints, each a JSON array filtered from DATA.json; any other path is 404."""
import json
import sys
from http.server import BaseHTTPRequestHandler, HTTPServer

with open(sys.argv[1]) as file:
    data = json.load(file)


def fixtures(keep):
    return [{key: fixture[key] for key in ("homeTeam", "awayTeam", "score", "time")}
            for fixture in data["fixtures"] if keep(fixture)]


ROUTES = {
    "/fixtures/upcoming": lambda: fixtures(lambda fixture: fixture["status"] == "upcoming"),
    "/fixtures/live": lambda: fixtures(lambda fixture: fixture["status"] == "live"),
    "/fixtures/favorites": lambda: fixtures(
        lambda fixture: {fixture["homeTeam"], fixture["awayTeam"]} & set(data["favorites"])),
    "/news/headlines": lambda: data["news"],
}


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        route = ROUTES.get(self.path.split("?")[0])
        body = json.dumps(route() if route else {"error": "not found"}).encode()
        self.send_response(200 if route else 404)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


HTTPServer(("localhost", int(sys.argv[2]) if len(sys.argv) > 2 else 8080), Handler).serve_forever()

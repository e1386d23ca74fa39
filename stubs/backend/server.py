"""Stand-in for the app's backend, for the start on this machine (build/start.sh): the one call the app makes
before its login wall, GET api/DeploymentConfigs, answered in the RestResponse<List<DeploymentConfig>> shape
({"Success":true,"Data":[...]}, Gson UPPER_CAMEL_CASE names) with the configs of deployments.json beside it.
It listens at the app's default_base_url (src/main/res/values/strings.xml), and each config's BaseUrl is that
URL, so the deployment a new user picks is this stand-in too. Anything else gets 404."""
import json
import os
import xml.etree.ElementTree as ElementTree
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))
STRINGS = os.path.join(HERE, "..", "..", "src", "main", "res", "values", "strings.xml")
BASE_URL = ElementTree.parse(STRINGS).getroot().find("string[@name='default_base_url']").text


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        if urlsplit(self.path).path != urlsplit(BASE_URL).path + "api/DeploymentConfigs":
            self.send_error(404)
            return
        with open(os.path.join(HERE, "deployments.json"), encoding="utf-8") as f:
            configs = json.load(f)
        for config in configs:
            config["BaseUrl"] = BASE_URL
        body = json.dumps({"Success": True, "Data": configs}).encode("utf-8")
        self.send_response(200)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


if __name__ == "__main__":
    address = urlsplit(BASE_URL)
    print("backend stand-in at " + BASE_URL, flush=True)
    HTTPServer((address.hostname, address.port), Handler).serve_forever()

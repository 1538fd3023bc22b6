#!/usr/bin/env python3
"""Unpacks the AARs that Maven copied to target/aars: their classes go to target/classes (on every
class path of the build); their res, made readable for Debian's aapt 1, are linked with src/main/res
against the framework into target/gen (R classes) and target/resources.ap_, which Robolectric reads."""
import glob, os, re, shutil, subprocess, zipfile

T = "target"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
OWN_R = {"androidx.lifecycle.runtime", "androidx.navigation.common", "coil.base"}  # R classes the sources hold
EXTRA = ["com.stripe.android.payments"]  # an R the sources read that no AAR's manifest names

def framework_attrs():
    out = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r" android:attr/(\w+):", out))

def split(f):
    """res/drawable/x.9.png -> ("drawable/x", "9.png")"""
    name, ext = os.path.basename(f).split(".", 1)
    return os.path.basename(os.path.dirname(f)) + "/" + name, ext

def drop_bare_attrs(t, formatted):
    """Drops a top-level <attr name="x"/> that only repeats an attr defined with a format elsewhere."""
    out, stack, last = [], [], 0
    for m in re.finditer(r'<!--.*?-->|<\?.*?\?>|<(/?)([\w:.-]+)([^>]*?)(/?)>', t, re.S):
        if not m.group(2):
            continue
        if m.group(1):
            stack.pop()
        elif m.group(4):
            a = re.fullmatch(r'\s*name="(\w+)"\s*', m.group(3))
            if m.group(2) == "attr" and a and a.group(1) in formatted and stack[-1:] == ["resources"]:
                out.append(t[last:m.start()])
                last = m.end()
        else:
            stack.append(m.group(2))
    return "".join(out) + t[last:]

def fix_res(res, attrs, known, seen, formatted):
    """aapt 1 reads SDK 29's framework, knows nothing of aapt 2's forward references, takes AARs' compiled
    9-patches for raw ones, and refuses what aapt 2 lets pass: a resource of another file type under a name
    taken before, non-positional string formats, an attr given twice with another format."""
    gone = lambda m: m.group(0) if m.group(1) in attrs else ""
    def once(m):
        if m.group(0).endswith('"/>') and "format=" not in m.group(0):
            return m.group(0)
        if m.group(1) in seen:
            return '<attr name="%s"/>' % m.group(1)
        seen.add(m.group(1))
        return m.group(0)
    for f in glob.glob(res + "/*/*"):
        key, ext = split(f)
        if known.setdefault(key, ext) != ext:
            os.remove(f)
            continue
        if f.endswith(".9.png"):
            os.rename(f, f[:-6] + ".png")
    for f in glob.glob(res + "/**/*.xml", recursive=True):
        s = open(f, encoding="utf-8").read()
        t = s
        if "/layout" in f:
            t = t.replace('"@id/', '"@+id/')
        if "/values" in f:
            t = re.sub(r'<attr format="[^"]*" name="(android:\w+)"', r'<attr name="\1"', t)
            t = re.sub(r'<attr name="(android:\w+)" format="[^"]*"', r'<attr name="\1"', t)
            t = re.sub(r'<id name="(\w+)"\s*/>', r'<item type="id" name="\1"/>', t)
            t = re.sub(r'<item name="android:(\w+)"[^>]*>[^<]*</item>', gone, t)
            t = re.sub(r'<item name="android:(\w+)"[^>]*/>', gone, t)
            t = re.sub(r'<attr name="android:(\w+)"\s*/>', gone, t)
            t = re.sub(r'<attr (?:format="[^"]*" )?name="(\w+)"(?: format="[^"]*")?\s*(?:/>|>.*?</attr>)', once, t, flags=re.S)
            t = drop_bare_attrs(t, formatted)
            t = re.sub(r'<string name="[^"]*"(?=>[^<]*%[sd][^<]*%[sd])', lambda m: m.group(0) + ' formatted="false"', t)
        if t != s:
            open(f, "w", encoding="utf-8").write(t)

def main():
    shutil.rmtree(T + "/aar", ignore_errors=True)
    shutil.rmtree(T + "/gen", ignore_errors=True)
    os.makedirs(T + "/gen", exist_ok=True)
    os.makedirs(T + "/classes", exist_ok=True)
    attrs = framework_attrs()
    known = dict(split(f) for f in glob.glob("src/main/res/*/*"))
    seen = set()
    res, pkgs = [], list(EXTRA)
    for aar in sorted(glob.glob(T + "/aars/*.aar")):
        zipfile.ZipFile(aar).extractall(T + "/aar/" + os.path.basename(aar)[:-4])
    formatted = set(re.findall(r'<attr (?:format="[^"]*" name="(\w+)"|name="(\w+)" format=)',
                               "".join(open(f, encoding="utf-8").read() for f in glob.glob(T + "/aar/*/res/values/*.xml"))))
    formatted = {a or b for a, b in formatted}
    for aar in sorted(glob.glob(T + "/aars/*.aar")):
        d = T + "/aar/" + os.path.basename(aar)[:-4]
        for jar in [d + "/classes.jar"] + glob.glob(d + "/libs/*.jar"):
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    z.extractall(T + "/classes", [n for n in z.namelist() if n != "META-INF/MANIFEST.MF"])
        m = re.search(r'package="([^"]+)"', open(d + "/AndroidManifest.xml", encoding="utf-8").read())
        if os.path.isdir(d + "/res") and os.listdir(d + "/res"):
            fix_res(d + "/res", attrs, known, seen, formatted)
            res += ["-S", d + "/res"]
            if m and m.group(1) not in OWN_R:
                pkgs.append(m.group(1))
    # Assets merged as a Gradle build merges them: the app's over the libraries' (ThreeTenABP's TZDB.dat...)
    shutil.rmtree(T + "/assets", ignore_errors=True)
    for d in sorted(glob.glob(T + "/aar/*/assets")) + ["src/main/assets"]:
        if os.path.isdir(d):
            shutil.copytree(d, T + "/assets", dirs_exist_ok=True)
    os.makedirs(T + "/assets", exist_ok=True)
    subprocess.run(["aapt", "package", "-f", "-m", "--auto-add-overlay", "-J", T + "/gen",
                    "-M", "src/main/AndroidManifest.xml", "-S", "src/main/res"] + res +
                   ["-A", T + "/assets"] +
                   ["-I", FRAMEWORK, "--extra-packages", ":".join(dict.fromkeys(pkgs)),
                    "-F", T + "/resources.ap_"], check=True)
    cfg = T + "/test-classes/com/android/tools"
    os.makedirs(cfg, exist_ok=True)
    with open(cfg + "/test_config.properties", "w") as f:
        f.write("android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.qualanex.ediet\n"
                % (os.path.abspath(T + "/resources.ap_"), os.path.abspath("src/main/AndroidManifest.xml")))

main()

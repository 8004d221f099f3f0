#!/usr/bin/env python3
"""Build step run by Maven in generate-sources.

Unpacks the AndroidX and Material AARs (their classes go on the class paths), rewrites the
aapt2-only syntax of their res/ for Debian's aapt, runs aapt over the app's and the libraries'
resources to write R.java and the resources apk, and writes Robolectric's test_config.properties.

Usage: resources.py BASEDIR AAR_DIR TARGET_DIR
"""
import os
import re
import shutil
import struct
import subprocess
import sys
import zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"


def unpack(aars, classes):
    """Unzips each .aar beside itself and merges its jars' classes into one folder."""
    os.makedirs(classes, exist_ok=True)
    libs = []
    for name in sorted(os.listdir(aars)):
        if not name.endswith(".aar"):
            continue
        folder = os.path.join(aars, name[:-4])
        if not os.path.isdir(folder):
            with zipfile.ZipFile(os.path.join(aars, name)) as z:
                z.extractall(folder)
            for root, _, files in os.walk(folder):
                for f in files:
                    if f.endswith(".jar"):
                        with zipfile.ZipFile(os.path.join(root, f)) as jar:
                            jar.extractall(classes, [n for n in jar.namelist()
                                                     if not n.startswith("META-INF/")])
        libs.append(folder)
    return libs


def api_level(folder):
    m = re.search(r"-v(\d+)(-|$)", folder)
    return int(m.group(1)) if m else 0


def rewrite_values(text):
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item name="\1" type="id"/>', text)
    text = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item name="\1" type="id"/>', text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item name="\1" type="dimen">\2</item>', text)
    text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", text)
    text = re.sub(r'<attr format="[^"]*"\s+(name="android:[^"]+")', r"<attr \1", text)
    text = re.sub(r'<attr name="android:lStar"\s*/>', '<attr name="android_lStar" format="float"/>', text)
    text = re.sub(r'\s*<item name="android:lStar">[^<]*</item>', "", text)

    def styleable(m):
        seen, out = set(), []
        for line in m.group(0).split("\n"):
            a = re.search(r'<attr name="(android:[^"]+)"', line)
            if a and a.group(1) in seen:
                continue
            if a:
                seen.add(a.group(1))
            out.append(line)
        return "\n".join(out)

    return re.sub(r"<declare-styleable.*?</declare-styleable>", styleable, text, flags=re.S)


def read_macros(libs):
    """Collects every library's <macro> values: aapt knows no @macro references."""
    macros = {}
    for lib in libs:
        for root, _, files in os.walk(os.path.join(lib, "res")):
            for f in files:
                if f.endswith(".xml") and os.path.basename(root).startswith("values"):
                    with open(os.path.join(root, f), encoding="utf-8") as fh:
                        macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', fh.read()))
    return macros


def rewrite_res(lib, out, macros):
    """Copies lib/res to out with the aapt2-only syntax rewritten."""
    src = os.path.join(lib, "res")
    if os.path.isdir(out):
        shutil.rmtree(out)
    os.makedirs(out)
    for folder in os.listdir(src):
        if api_level(folder) >= 30:
            continue
        os.makedirs(os.path.join(out, folder))
        for f in os.listdir(os.path.join(src, folder)):
            path = os.path.join(src, folder, f)
            if not f.endswith(".xml"):
                shutil.copy(path, os.path.join(out, folder, f))
                continue
            with open(path, encoding="utf-8") as fh:
                text = fh.read()
            if folder.startswith("values"):
                text = rewrite_values(text)
            else:
                text = text.replace('"@id/', '"@+id/')
            text = re.sub(r'\s+android:lStar="[^"]*"', "", text)
            text = re.sub(r"@macro/([\w.]+)", lambda m: macros[m.group(1)], text)
            with open(os.path.join(out, folder, f), "w", encoding="utf-8") as fh:
                fh.write(text)


# Debian's aapt always gives attrs type 01, while the code's literal anim ids are 0x7f01.... and its
# attr ids 0x7f04....: anims are pinned under type 02 in public.xml and the types are renumbered
# after aapt, in the apk and in the generated R.java files.
TYPE_MOVES = {0x01: 0x04, 0x02: 0x01, 0x04: 0x02}
REFERENCE_TYPES = (1, 2, 7, 8)


def moved(ref):
    """Returns the resource id ref with its type renumbered, when it is one of the app's."""
    if ref >> 24 == 0x7f and (ref >> 16) & 0xff in TYPE_MOVES:
        return (ref & 0xff00ffff) | TYPE_MOVES[(ref >> 16) & 0xff] << 16
    return ref


def move_value(buf, pos):
    """Renumbers the Res_value at pos when it is a reference or an attribute."""
    if buf[pos + 3] in REFERENCE_TYPES:
        struct.pack_into("<I", buf, pos + 4, moved(struct.unpack_from("<I", buf, pos + 4)[0]))


def move_table(buf):
    """Renumbers the types of resources.arsc: type strings, typeSpec/type ids, references, bags."""
    pos = struct.unpack_from("<H", buf, 2)[0]
    while pos < len(buf):
        kind, header, size = struct.unpack_from("<HHI", buf, pos)
        if kind == 0x0200:
            move_package(buf, pos, header, size)
        pos += size


def move_package(buf, start, header, size):
    type_strings = start + struct.unpack_from("<I", buf, start + 268)[0]
    count, = struct.unpack_from("<I", buf, type_strings + 8)
    offsets = type_strings + struct.unpack_from("<H", buf, type_strings + 2)[0]
    old = [struct.unpack_from("<I", buf, offsets + 4 * i)[0] for i in range(count)]
    new = list(old)
    for source, dest in TYPE_MOVES.items():
        new[dest - 1] = old[source - 1]
    for i, offset in enumerate(new):
        struct.pack_into("<I", buf, offsets + 4 * i, offset)
    pos = start + header
    while pos < start + size:
        kind, chunk_header, chunk_size = struct.unpack_from("<HHI", buf, pos)
        if kind in (0x0201, 0x0202):
            buf[pos + 8] = TYPE_MOVES.get(buf[pos + 8], buf[pos + 8])
        if kind == 0x0201:
            entries, entries_start = struct.unpack_from("<II", buf, pos + 12)
            for i in range(entries):
                offset, = struct.unpack_from("<I", buf, pos + chunk_header + 4 * i)
                if offset == 0xFFFFFFFF:
                    continue
                entry = pos + entries_start + offset
                entry_size, flags = struct.unpack_from("<HH", buf, entry)
                if flags & 1:
                    parent, pairs = struct.unpack_from("<II", buf, entry + 8)
                    struct.pack_into("<I", buf, entry + 8, moved(parent))
                    for j in range(pairs):
                        item = entry + entry_size + 12 * j
                        struct.pack_into("<I", buf, item, moved(struct.unpack_from("<I", buf, item)[0]))
                        move_value(buf, item + 4)
                else:
                    move_value(buf, entry + entry_size)
        pos += chunk_size


def move_xml(buf):
    """Renumbers a compiled XML file's resource map and its attributes' references."""
    pos = struct.unpack_from("<H", buf, 2)[0]
    while pos < len(buf):
        kind, header, size = struct.unpack_from("<HHI", buf, pos)
        if kind == 0x0180:
            for item in range(pos + header, pos + size, 4):
                struct.pack_into("<I", buf, item, moved(struct.unpack_from("<I", buf, item)[0]))
        elif kind == 0x0102:
            attribute_start, attribute_size, attributes = struct.unpack_from("<HHH", buf, pos + header + 8)
            for i in range(attributes):
                move_value(buf, pos + header + attribute_start + attribute_size * i + 12)
        elif kind == 0x0104:
            move_value(buf, pos + header + 4)
        pos += size


def renumber(apk, gen):
    """Applies TYPE_MOVES to the apk and to every R.java under gen."""
    moved_apk = apk + ".tmp"
    with zipfile.ZipFile(apk) as source, zipfile.ZipFile(moved_apk, "w") as dest:
        for info in source.infolist():
            data = bytearray(source.read(info))
            if info.filename == "resources.arsc":
                move_table(data)
            elif info.filename.endswith(".xml") and data[:2] == b"\x03\x00":
                move_xml(data)
            dest.writestr(info, bytes(data))
    os.replace(moved_apk, apk)
    for root, _, files in os.walk(gen):
        for name in files:
            if name == "R.java":
                path = os.path.join(root, name)
                with open(path, encoding="utf-8") as fh:
                    text = fh.read()
                text = re.sub(r"0x7f([0-9a-f]{2})([0-9a-f]{4})",
                              lambda m: "0x%08x" % moved(int(m.group(0), 16)), text)
                with open(path, "w", encoding="utf-8") as fh:
                    fh.write(text)


def main(base, aars, target):
    libs = unpack(aars, os.path.join(target, "aar-classes"))
    res_dirs, packages = [os.path.join(base, "src/main/res")], []
    macros = read_macros(libs)
    for lib in libs:
        if not os.path.isdir(os.path.join(lib, "res")):
            continue
        with open(os.path.join(lib, "AndroidManifest.xml"), encoding="utf-8") as fh:
            packages.append(re.search(r'package="([^"]+)"', fh.read()).group(1))
        out = os.path.join(target, "libres", os.path.basename(lib))
        rewrite_res(lib, out, macros)
        res_dirs.append(out)
    gen = os.path.join(target, "generated-sources/r")
    os.makedirs(gen, exist_ok=True)
    apk = os.path.join(target, "resources.apk")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "--extra-packages", ":".join(sorted(set(packages))),
           "-M", os.path.join(base, "src/main/AndroidManifest.xml"),
           "-I", FRAMEWORK, "-J", gen, "-F", apk]
    for d in res_dirs:
        cmd += ["-S", d]
    subprocess.run(cmd, check=True)
    renumber(apk, gen)
    config = os.path.join(target, "generated-test-resources/com/android/tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as fh:
        fh.write("android_resource_apk=%s\n" % apk)
        fh.write("android_merged_manifest=%s\n" % os.path.join(base, "src/main/AndroidManifest.xml"))
        fh.write("android_merged_assets=%s\n" % os.path.join(base, "src/main/assets"))
        fh.write("android_custom_package=com.best.deskclock\n")


if __name__ == "__main__":
    main(*sys.argv[1:4])
